/*
 * Holds an order identifier and its shipping charge as plain strings, with setters and a readable
 * toString.
 */
package com.talterel.mobile.common.access.easyopen.model.shipping;

public class Cart {
    private String orderIdentifier;
    private String shippingCharge;

    public String getOrderIdentifier() {
        return orderIdentifier;
    }

    public void setOrderIdentifier(String orderIdentifier) {
        this.orderIdentifier = orderIdentifier;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    @Override
    public String toString() {
        // Builds multi-line text: for orderIdentifier A1 and shippingCharge 5.00 it yields
        // "Cart[orderIdentifier : A1," then "shippingCharge : 5.00," then "]" on separate lines; a
        // null field prints as null.
        StringBuilder cartString = new StringBuilder();
        cartString.append("Cart[orderIdentifier : ").append(orderIdentifier).append(",\n");
        cartString.append("shippingCharge : ").append(shippingCharge).append(",\n");
        cartString.append("]");
        return cartString.toString();
    }
}
