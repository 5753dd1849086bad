/*
 * Stock and delivery details for one item, read from Inventory.getItems(); per-mode quantities sit
 * in the ItemAvailability list and per-location counts in the Locations list, and the class itself
 * holds no logic.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class InventoryItems {

    private String itemId;
    private String globalItemId;
    private String uom;
    private int uomFactor;
    /**
     * Lead times are plain ints; nothing enforces minleadtime <= maxleadtime.
     */
    private int minleadtime;
    private int maxleadtime;
    /**
     * Delivery dates stay as unparsed Strings, so ordering or comparing them needs parsing by the
     * caller.
     */
    private String mindeliverydate;
    private String maxdeliverydate;
    private boolean onBackOrder;
    /**
     * Stored on its own rather than summed from itemAvailability or locations, so these three
     * counts can disagree.
     */
    private int availablequantity;
    private boolean isPrimary;
    private boolean sdd_eligible;
    private int status;
    private int requestedquantity;
    private List<ItemAvailability> itemAvailability;
    private List<Locations> locations;

    public String getItemId() {
        return itemId;
    }

    public String getGlobalItemId() {
        return globalItemId;
    }

    public String getUom() {
        return uom;
    }

    public int getUomFactor() {
        return uomFactor;
    }

    public int getMinleadtime() {
        return minleadtime;
    }

    public int getMaxleadtime() {
        return maxleadtime;
    }

    public String getMindeliverydate() {
        return mindeliverydate;
    }

    public String getMaxdeliverydate() {
        return maxdeliverydate;
    }

    public boolean isOnBackOrder() {
        return onBackOrder;
    }

    public int getAvailablequantity() {
        return availablequantity;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public boolean isSdd_eligible() {
        return sdd_eligible;
    }

    public int getStatus() {
        return status;
    }

    public int getRequestedquantity() {
        return requestedquantity;
    }

    public List<ItemAvailability> getItemAvailability() {
        return itemAvailability;
    }

    public List<Locations> getLocations() {
        return locations;
    }
}
