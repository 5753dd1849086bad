/*
 * Holds one reordered product's history as read-only data: eight private fields exposed only
 * through getters, with no setters or constructor shown, so the values come from whatever fills
 * the fields directly.
 */
package com.talterel.mobile.common.access.nephos.model.order.timetoreorder;

public class ItemDetail {
    private String sku;
    private String description;
    /**
     * The counts are primitive ints, so a value the source leaves out reads as 0, the same as a
     * real zero.
     */
    private int totalQuantityOrdered;
    private int lastOrderedQuantity;
    private int orderingFrequency;
    private String lastOrderedDate;
    private double lastUnitPrice;
    private String vendorModel;

    public String getSku() {
        return sku;
    }

    public String getDescription() {
        return description;
    }

    public int getTotalQuantityOrdered() {
        return totalQuantityOrdered;
    }

    public int getLastOrderedQuantity() {
        return lastOrderedQuantity;
    }

    public int getOrderingFrequency() {
        return orderingFrequency;
    }

    public String getLastOrderedDate() {
        return lastOrderedDate;
    }

    public double getLastUnitPrice() {
        return lastUnitPrice;
    }

    public String getVendorModel() {
        return vendorModel;
    }
}
