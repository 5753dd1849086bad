/*
 * Review count and rating for a product, both ints that read 0 when unset.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Review {
    private int count;
    private int rating;

    public int getCount() {
        return count;
    }

    public int getRating() {
        return rating;
    }


}
