/*
 * Receives shipping availability, cost, type and post-shipping total after cart address updates.
 */
package app.staples.mobile.cfa.checkout;

public interface ShippingCostCallback {
    void onShippingCost(boolean isAvailable, Float shipCost, String shipType, Float afterShipping);
}
