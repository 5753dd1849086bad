/*
 * Quantity tier with its price, listed under PriceInfo.getBuyMoreSaveMore(); nothing here checks
 * that minimumQty does not exceed maximumQty.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class BuyMoreSaveMore {
    private int minimumQty;
    private int maximumQty;
    private float price;
    /**
     * Held apart from PriceInfo.quantityLimit; neither is derived from the other.
     */
    private int quantityLimit;

    public int getMinimumQty() {
        return minimumQty;
    }

    public int getMaximumQty() {
        return maximumQty;
    }

    public float getPrice() {
        return price;
    }

    public int getQuantityLimit() {
        return quantityLimit;
    }

}
