/*
 * Read-only Jackson model of one product row on a promotion page, bound from PascalCase keys to
 * fields whose names differ from those keys in several places.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PromotionPageCategoryResults {

    @JsonProperty("FinalPrice")
    private String finalPrice;
    @JsonProperty("FinePrint")
    private String finePrint;

    @JsonProperty("ImageLocation")
    private String imageLocation;
    @JsonProperty("ProductDescription")
    private String description;

    @JsonProperty("Title")
    private String title;
    /**
     * RetailerProductCode is exposed as getSku, BuyOnlineUrl as getBuyNow and ProductDescription
     * as getDescription, so trace a value by its JSON key, not its getter.
     */
    @JsonProperty("RetailerProductCode")
    private String sku;
    @JsonProperty("BuyOnlineUrl")
    private String buyNow;

    @JsonProperty("IsAvailableOnline")
    private String isOnline;


    public String getImageLocation() {
        return imageLocation;
    }

    public String getFinePrint() {
        return finePrint;
    }


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }


    public String getSku() {
        return sku;
    }

    public String getBuyNow() {
        return buyNow;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getFinalPrice() {
        return finalPrice;
    }


}
