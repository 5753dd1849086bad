package com.talterel.mobile.common.access.nephos.model.pickupinstore;

import java.util.List;

/**
 * This is a write-only request body with setters but no getters, so serializing it depends on
 * reading private fields.
 */
public class StoreRequest {

    private String zipCode;

    private String searchParam;

    private String radius;

    private List<String> itemIds;

    private String tenantId;

    private String locale;

    /**
     * action and isSTS are fixed for every request, and no setter can change them.
     */
    private final String action = "changeStore";

    private final boolean isSTS = false;

    /**
     * @param zipCode the zipCode to set
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * @param searchParam the searchParam to set
     */
    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    /**
     * @param radius the radius to set
     */
    public void setRadius(String radius) {
        this.radius = radius;
    }

    /**
     * @param itemIds the itemIds to set
     */
    public void setItemIds(List<String> itemIds) {
        // This keeps the caller's list reference, so later changes to that list show up here.
        this.itemIds = itemIds;

    }

    /**
     * @param tenantId the tenantId to set
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @param locale the locale to set
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

}
