/*
 * One ordered item in an order-history entry, pairing a Product with quantity totals, ordering
 * frequency, line type and line number.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderhistory;

public class ItemList {

    /**
     * Can be null if never populated, and getProduct() returns it as is.
     */
    private Product product;
    /**
     * Quantity and frequency counts are ints and read 0 when unset.
     */
    private int totalQuantityOrdered;
    private int lastOrderedQuantity;
    private int orderingFrequency;
    private String lineType;
    private int orderLineNo;

    public Product getProduct() {
        return product;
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

    public String getLineType() {
        return lineType;
    }

    public int getOrderLineNo() {
        return orderLineNo;
    }

}
