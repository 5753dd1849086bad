/*
 * Display data for a favorite item: name, part number, item and image URLs, and a PriceInfo,
 * reached from Product.getItemDetails.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist;

public class ItemDetails {

    private String name;

    private String partNum;

    private String itemUrl;

    private String imageUrl;

    /**
     * Null until filled, so callers reading prices need a null check first.
     */
    private PriceInfo priceInfo;

    public String getName() {
        return name;
    }

    public String getPartNum() {
        return partNum;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }
}
