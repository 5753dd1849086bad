/*
 * Declares a single no-argument dismiss method for implementers to provide.
 */
package app.staples.mobile.cfa.creditcard;

public interface Dismissable {
    public void dismiss();
}
