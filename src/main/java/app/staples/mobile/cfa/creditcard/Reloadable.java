/*
 * Declares a single no-argument reload method for implementers to provide.
 */
package app.staples.mobile.cfa.creditcard;

public interface Reloadable {
    public void reload();
}
