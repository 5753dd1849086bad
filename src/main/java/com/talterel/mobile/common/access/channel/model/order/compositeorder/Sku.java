/*
 * Describes one product line of a composite order shipment, with product name, image link,
 * quantities and price as strings set and read through plain accessors.
 */
package com.talterel.mobile.common.access.channel.model.order.compositeorder;

public class Sku {
    private String skuNumber;
    private String productName;
    private String productImageUrl;
    /**
     * Ordered and shipped quantities are separate strings; nothing here parses them or checks that
     * shipped stays within ordered.
     */
    private String orderedQuantity;
    private String shippedQuantity;
    /**
     * The price is text as supplied, with no currency or number type, so any sum must parse it
     * first.
     */
    private String price;

    public String getSkuNumber() {
        return skuNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getOrderedQuantity() {
        return orderedQuantity;
    }

    public String getShippedQuantity() {
        return shippedQuantity;
    }

    public String getPrice() {
        return price;
    }

    public void setSkuNumber(String skuNumber) {
        this.skuNumber = skuNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setOrderedQuantity(String orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public void setShippedQuantity(String shippedQuantity) {
        this.shippedQuantity = shippedQuantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
