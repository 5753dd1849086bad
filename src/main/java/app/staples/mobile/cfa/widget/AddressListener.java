/*
 * Callback pair: one receives a chosen Address2, the other signals that the selection was cleared.
 */
package app.staples.mobile.cfa.widget;

/**
 * @exclude
 */
public interface AddressListener {
    void onAddressSelected(Address2 address);

    void onCleared();
}
