/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.staples.mobile.cfa.creditcard;

public interface PlainMarker {
}
