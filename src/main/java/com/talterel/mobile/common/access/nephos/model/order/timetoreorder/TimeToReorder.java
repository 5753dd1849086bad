/*
 * Wraps one customer's reorder reply: the limits maxMonths and maxSKUs, the list of ItemDetail
 * entries, and a ResponseInfo from this same package, all read through getters.
 */
package com.talterel.mobile.common.access.nephos.model.order.timetoreorder;

import java.util.List;

public class TimeToReorder {
    private String customerNumber;
    private int maxMonths;
    private int maxSKUs;
    /**
     * Starts as null, so callers need a null check before iterating when no list was supplied.
     */
    private List<ItemDetail> itemDetails = null;
    private ResponseInfo responseInfo;
    private String tenantId;

    public String getCustomerNumber() {
        return customerNumber;
    }

    public int getMaxMonths() {
        return maxMonths;
    }

    public int getMaxSKUs() {
        return maxSKUs;
    }

    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getTenantId() {
        return tenantId;
    }
}
