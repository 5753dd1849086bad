/*
 * Pairs a warranty item id with a Product, a Price and an Inventory. The Price and the Inventory
 * each hold a list of Item records in turn.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class WarrantyItem {


    private Inventory inventory;
    private String itemID;
    private Product product;

    private Price price;

    public String getItemID() {
        return itemID;
    }
    public Product getProduct() {
        return product;
    }


    public Price getPrice() {
        return price;
    }

    public Inventory getInventory() {
        return inventory;
    }



}
