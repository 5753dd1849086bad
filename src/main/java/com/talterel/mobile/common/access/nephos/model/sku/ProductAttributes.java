/*
 * Name-value String pair from Product.getProductAttributes(); either value may be null.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class ProductAttributes {
    private String name;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
