/*
 * Per-location stock counts under InventoryItems.getLocations(); supply, available and demand are
 * stored separately, and no relation among them is computed or checked here.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Locations {

    private String tenantId;
    private String locationId;
    private int supply;
    private int available;
    private int demand;

    public String getTenantId() {
        return tenantId;
    }

    public String getLocationId() {
        return locationId;
    }

    public int getSupply() {
        return supply;
    }

    public int getAvailable() {
        return available;
    }

    public int getDemand() {
        return demand;
    }
}
