/*
 * One item in a list request: an item ID and a quantity, both stored as strings.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist.request;

public class SkuInfo {

    private String itemId;

    private String qty;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
