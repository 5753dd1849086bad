/*
 * One entry of SkuDetails.getItems(), joining an item id with its Product, Price and Inventory;
 * any of the three may be null if unset.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Items {

    private String itemID;
    private Inventory inventory;
    private Product product;

    public Product getProduct() {
        return product;
    }

    public String getItemID() {
        return itemID;
    }

    public Price getPrice() {
        return price;
    }

    public Inventory getInventory() {
        return inventory;
    }

    private Price price;
}
