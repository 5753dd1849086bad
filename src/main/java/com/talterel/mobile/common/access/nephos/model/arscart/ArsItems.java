/*
 * Write-only item line holding an item id and a quantity, both as strings, set through setters
 * with no getters.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class ArsItems {
    private String itemId;
    private String quantity;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
