/*
 * Category record reached through Product.getBaseCategory(); each field has a plain getter and the
 * class holds no logic.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class BaseCategory {
    private String id;
    private Category category;
    private String prod_doc_key;
    private String name;
    private String key;
    /**
     * Stays 0 unless written from outside, so an unwritten count and a true zero look the same to
     * callers.
     */
    private int skuCount;

    public String getId() {
        return id;
    }

    public Category getCategory() {
        return category;
    }

    public String getProd_doc_key() {
        return prod_doc_key;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getSkuCount() {
        return skuCount;
    }
}
