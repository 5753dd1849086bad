/*
 * Top-level result of an order history lookup: a ResponseInfo status block, customer and tenant
 * ids, paging and count values, and the list of Order entries. ResponseInfo here resolves to the
 * orderhistory class in the same package.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderhistory;

import java.util.List;

public class OrderHistory {

    private ResponseInfo responseInfo;
    private String tenantId;
    private String customerNumber;
    /**
     * Counts and paging values are strings that callers must parse, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String noOfOrders;
    private String maxMonths;
    private String maxOrders;
    private String offset;
    private String limit;
    private String totalNoOfOrders;
    /**
     * Null unless populated, so getOrders() can return null.
     */
    private List<Order> orders = null;

    public List<Order> getOrders() {
        return orders;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getNoOfOrders() {
        return noOfOrders;
    }

    public String getMaxMonths() {
        return maxMonths;
    }

    public String getMaxOrders() {
        return maxOrders;
    }

    public String getOffset() {
        return offset;
    }

    public String getLimit() {
        return limit;
    }

    public String getTotalNoOfOrders() {
        return totalNoOfOrders;
    }

}
