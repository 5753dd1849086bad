/*
 * In-store pickup details for one item: available quantity as an int, a threshold and delivery day
 * range as strings, and two flags.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class PickupInStoreInfo {

    /**
     * Reads 0 when never set, the same as a real zero quantity.
     */
    public int availableQuantity;

    public String bopisQuanityThreshold;

    public String expectedDeliveryMaxDay;

    public String expectedDeliveryMinDay;

    public boolean hasChangeStoreError;

    public boolean isStoreClosed;

    public String perfectShipingDate;

    public String subType;
}
