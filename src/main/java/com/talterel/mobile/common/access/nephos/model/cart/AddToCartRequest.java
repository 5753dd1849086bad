/*
 * An add-to-cart payload. The item id, quantity and shipping info are set once in the constructor
 * and are only read afterward.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class AddToCartRequest {
    private String itemId;
    private int qty;
    private ATCRequestShippingInfo shippingInfo;

    /**
     * Stores qty, itemId and shippingInfo as passed, without range or null checks, so 0, negatives
     * or null reach the request unchanged.
     */
    public AddToCartRequest(String itemId, int qty, ATCRequestShippingInfo shippingInfo) {
        this.itemId = itemId;
        this.qty = qty;
        this.shippingInfo = shippingInfo;
    }

    public String getItemId() {
        return itemId;
    }

    public int getQty() {
        return qty;
    }

    public ATCRequestShippingInfo getShippingInfo() {
        return shippingInfo;
    }
}
