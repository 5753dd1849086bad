/*
 * Unit of measure with base and final prices as floats; the final price is read as given, not
 * computed from the base price.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist;

public class PriceInfo {

    private String uom;

    private float basePrice;

    private float finalPrice;

    public String getUom() {
        return uom;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public float getFinalPrice() {
        return finalPrice;
    }
}
