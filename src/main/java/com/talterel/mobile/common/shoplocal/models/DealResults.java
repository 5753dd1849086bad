/*
 * Holds one entry of the deals "Results" array, filled by Jackson through private field
 * annotations and exposed only through getters. Several fields take names that differ from their
 * JSON keys.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DealResults {
    /**
     * Sale dates stay unparsed strings, in whatever format the service sends.
     */
    @JsonProperty("SaleEndDateString")
    private String saleEndDateString;
    @JsonProperty("SaleStartDateString")
    private String saleStartDateString;
    @JsonProperty("ImageLocation")
    private String imageLocation;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @JsonProperty("IsAvailableOnline")
    private boolean isAvailableOnline;
    @JsonProperty("Deal")
    private String deal;
    @JsonProperty("Title")
    private String title;
    @JsonProperty("PriceQualifier")
    private String priceQualifier;
    @JsonProperty("FinePrint")
    private String finePrint;
    /**
     * The JSON key ProductDescription is exposed as description.
     */
    @JsonProperty("ProductDescription")
    private String description;
    /**
     * The JSON key RetailerProductCode is exposed as sku.
     */
    @JsonProperty("RetailerProductCode")
    private String sku;
    /**
     * The JSON key BuyOnlineUrl is exposed as buyNow.
     */
    @JsonProperty("BuyOnlineUrl")
    private String buyNow;
    /**
     * The price is kept as a string, so no number parsing or rounding happens here.
     */
    @JsonProperty("FinalPrice")
    private String finalPrice;

    public String getSaleEndDateString() {
        return saleEndDateString;
    }

    public String getSaleStartDateString() {
        return saleStartDateString;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public boolean isAvailableOnline() {
        return isAvailableOnline;
    }

    public String getDeal() {
        return deal;
    }

    public String getTitle() {
        return title;
    }

    public String getPriceQualifier() {
        return priceQualifier;
    }

    public String getFinePrint() {
        return finePrint;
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

    public String getFinalPrice() {
        return finalPrice;
    }
}
