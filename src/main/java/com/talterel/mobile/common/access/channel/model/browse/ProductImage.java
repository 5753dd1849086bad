package com.talterel.mobile.common.access.channel.model.browse;

/**
 * One size of a product's picture (its medium or small image).
 */
public class ProductImage {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
