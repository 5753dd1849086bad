/*
 * Empty interface with no methods; implementing it only makes a type assignable to Marker2.
 */
package app.staples.mobile.cfa.widget;

public interface Marker2 {
}
