/*
 * One product from the browse model, with its name, manufacturer, SKU, stock flag, lead time and
 * list of pricing entries. Every field has only a getter. inStock is a primitive boolean, so it
 * reads false both when the product is out of stock and when the value was never set.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

import java.util.List;

public class Product {
    private String manufacturerName;
    private String productName;
    private String sku;
    private boolean inStock;
    private String leadTimeDescription;
    /**
     * A list rather than a single object, so callers pick the entry they need and must handle null
     * or empty.
     */
    private List<Pricing> pricing;
    private String manufacturerPartNumber;

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getProductName() {
        return productName;
    }

    public String getSku() {
        return sku;
    }

    public boolean isInStock() {
        return inStock;
    }

    public String getLeadTimeDescription() {
        return leadTimeDescription;
    }

    public List<Pricing> getPricing() {
        return pricing;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }
}
