/*
 * The product shown on an order-history item: display name, SKU, description and a float unit
 * price.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderhistory;

public class Product {

    private String productDisplayName;
    private String productSKU;
    /**
     * A float, which defaults to 0.0 when unset and stores prices as binary approximations.
     */
    private float unitPrice;
    private String productDesc;

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

}
