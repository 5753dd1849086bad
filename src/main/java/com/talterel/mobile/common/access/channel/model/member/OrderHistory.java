/*
 * One order summary with date, number, total and ordering type, all as strings; only the order
 * number has a setter.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class OrderHistory {

    private String orderDate;
    private String orderNumber;
    /**
     * The total is text with no numeric type, so callers must parse it before comparing or
     * summing.
     */
    private String orderTotal;
    private String orderingType;

    /**
     * 
     * @return
     *     The orderDate
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * 
     * @return
     *     The orderNumber
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * 
     * @return
     *     The orderTotal
     */
    public String getOrderTotal() {
        return orderTotal;
    }

    /**
     * 
     * @return
     *     The orderingType
     */
    public String getOrderingType() {
        return orderingType;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
