/*
 * One favorite entry: item id, quantity, ItemDetails, a flag for whether details were updated, and
 * a favorite item id. Only favoriteItemId has a setter, so it is the one field that code outside
 * the class can change through this class's methods.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist;

/**
 * Product bean
 */

public class Product {

    private String itemId;

    private int qty;

    private ItemDetails itemDetails;

    private boolean detailUpdated;

    private String favoriteItemId;

    public Product() {
    }


    public String getItemId() {
        return itemId;
    }


    public int getQty() {
        return qty;
    }


    public ItemDetails getItemDetails() {
        return itemDetails;
    }


    public boolean isDetailUpdated() {
        return detailUpdated;
    }

    /**
     * Stores the value as given, with no check for null or duplicates.
     */
    public void setFavoriteItemId(String favoriteItemId){
        this.favoriteItemId = favoriteItemId;
    }

    public String getFavoriteItemId(){
        return favoriteItemId;
    }
}
