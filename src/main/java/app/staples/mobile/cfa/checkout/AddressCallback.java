/*
 * Receives the outcome of adding an address, as a step id and error text.
 */
package app.staples.mobile.cfa.checkout;

public interface AddressCallback {
    void onAddressResult(String stepId, String error);
}
