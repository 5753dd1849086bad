/*
 * Describes the product a pick-up-in-store lookup was made for: id, description and image path as
 * text, plus a priceInCart flag that reads false when unset.
 */
package com.talterel.mobile.common.access.nephos.model.pickupinstore;

public class Item {
    private String itemId;
    private String itemDescription;
    private String imagePath;
    private boolean priceInCart;

    public String getItemDescription() {
        return itemDescription;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isPriceInCart() {
        return priceInCart;
    }
}
