/*
 * One product line in a cart: SKU and ids, quantity and prices as text, images, and a
 * ShippingInformation for how it is delivered. All fields are read-only here. Flags come back as
 * strings, and their getter names vary: bopis uses a get prefix here but an is prefix in the
 * browse Product.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import java.util.List;

public class Product {
    private String sku;
    private String orderItemId;
    private ShippingInformation shippingInformation;
    private String itemId;
    private String quantity;
    private String leadTimeDescription;
    private String productName;
    private List<Pricing> pricing;
    private List<Image> image;
    private String totalOrderItemPrice;
    private String manufacturerName;
    private String bopisEligible;
    private String retailOnly;
    private String retailOnlySpecialOrder;
    /**
     * The getter is getIsHeavyWeightSKU, so "is" stays part of the property name; the same holds
     * for isAddOnSKU.
     */
    private String isHeavyWeightSKU;
    private String isAddOnSKU;

    public String getSku() {
        return sku;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getBopisEligible() {
        return bopisEligible;
    }

    /**
     * Returns the raw text; no boolean conversion happens, so callers test the string.
     */
    public String isRetailOnly() {
        return retailOnly;
    }

    public String isRetailOnlySpecialOrder() {
        return retailOnlySpecialOrder;
    }

    public String getIsHeavyWeightSKU() {
        return isHeavyWeightSKU;
    }

    public String getIsAddOnSKU() {
        return isAddOnSKU;
    }

    public ShippingInformation getShippingInformation() {
        return shippingInformation;
    }

    public String getItemId() {
        return itemId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getLeadTimeDescription() {
        return leadTimeDescription;
    }

    public String getProductName() {
        return productName;
    }

    public List<Pricing> getPricing() {
        return pricing;
    }

    public List<Image> getImage() {
        return image;
    }

    public String getTotalOrderItemPrice() {
        return totalOrderItemPrice;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }
}
