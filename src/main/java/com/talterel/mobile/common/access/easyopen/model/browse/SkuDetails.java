/*
 * Holds only a list of products, with a getter and no setter.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

import java.util.List;

public class SkuDetails {
    private List<Product> product;

    public List<Product> getProduct() {
        return product;
    }
}
