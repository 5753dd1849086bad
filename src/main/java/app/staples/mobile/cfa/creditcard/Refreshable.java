/*
 * Declares a single no-argument refresh method for implementers to provide.
 */
package app.staples.mobile.cfa.creditcard;

public interface Refreshable {
    public void refresh();
}
