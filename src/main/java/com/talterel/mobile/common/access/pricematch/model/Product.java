/*
 * Product in a price-match result, holding the product's own data and price in cents plus a nested
 * Competitors object; passing getCompetitors() to CompetitorType.getCompetitors yields the
 * non-null competitor offers as a tagged list.
 */
package com.talterel.mobile.common.access.pricematch.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Product {

    private String brand;

    private String upc;

    @JsonProperty("sub-category")
    private String subCategory;

    private String sku;

    private String model;
    /**
     * This price is in cents.
     */
    @JsonProperty("price-in-cents")
    private Integer priceInCents;

    private String title;

    private String category;


    /**
     * May be null; CompetitorType.getCompetitors then returns null rather than an empty list.
     */
    private Competitors competitors;

    public String getCategory() {
        return category;
    }

    public Integer getPriceInCents() {
        return priceInCents;
    }

    public String getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public String getSku() {
        return sku;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getUpc() {
        return upc;
    }

    public String getModel() {
        return model;
    }

    public Competitors getCompetitors() {
        return competitors;
    }
}
