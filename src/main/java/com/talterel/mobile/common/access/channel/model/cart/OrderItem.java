/*
 * Its five values are fixed at construction; only part number and quantity can be read back.
 */
package com.talterel.mobile.common.access.channel.model.cart;

/**
 * One line of a request to add to the cart.
 */
public class OrderItem {
    private String orderItemId;
    private String partNumber;
    private String quantity;
    private String providerType;
    private String contractId;

    public OrderItem(String orderItemId, String partNumber, int quantity, String providerType, String contractId) {
        this.orderItemId = orderItemId;
        this.partNumber = partNumber;
        // The int is stored as decimal text, so 3 becomes "3". There is no range check, so 0 or -1
        // pass through as "0" or "-1".
        this.quantity = String.valueOf(quantity);
        this.providerType = providerType;
        this.contractId = contractId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getQuantity() {
        return quantity;
    }
}
