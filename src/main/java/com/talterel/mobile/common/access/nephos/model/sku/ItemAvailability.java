/*
 * Quantity for one inventory mode, listed under InventoryItems.getItemAvailability();
 * inventoryMode stays an uninterpreted String.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class ItemAvailability {
    private String inventoryMode;
    private int availableQuantity;

    public String getInventoryMode() {
        return inventoryMode;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }
}
