/*
 * Holds one availability entry for an item: an inventory mode string, an available count, min and
 * max lead times as ints, and min and max delivery dates as strings.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class ItemAvailability {
    private String inventoryMode;
    private int availableQuantity;
    private int minLeadTime;
    private int maxLeadTime;
    private String minDeliveryDate;
    private String maxDeliveryDate;

    public String getInventoryMode() {
        return inventoryMode;
    }
    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public int getMinLeadTime() {
        return minLeadTime;
    }

    public int getMaxLeadTime() {
        return maxLeadTime;
    }
    public String getMinDeliveryDate() {
        return minDeliveryDate;
    }
    public String getMaxDeliveryDate() {
        return maxDeliveryDate;
    }
}
