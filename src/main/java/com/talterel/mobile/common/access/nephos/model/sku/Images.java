/*
 * Three lists of image strings for a product, from Product.getImages(); nothing here ties an entry
 * in one list to an entry in another, and an unset list is null.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class Images {
    private List<String> thumbnail;
    private List<String> standard;
    private List<String> enlarged;

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public List<String> getStandard() {
        return standard;
    }

    public List<String> getEnlarged() {
        return enlarged;
    }

}
