/*
 * Describes one line item for checkout as a write-only bean: each setter stores its argument as
 * given, and the class has no getters or logic.
 */
package com.talterel.mobile.common.access.nephos.model.arscheckout;

public class ItemType {
    private String partNumber;
    /**
     * Quantity is a String here, so this class does no numeric check or parsing on it.
     */
    private String quantity;
    private int leadingDays;
    private String imageUrl;
    private String manufacturerPartNumber;
    private String name;
    private boolean isTaxCalclulated;
    /**
     * Price is a float, so amounts that are not exact binary fractions are stored only
     * approximately.
     */
    private float price;

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setLeadingDays(int leadingDays) {
        this.leadingDays = leadingDays;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Assigns the isTaxCalclulated field; it stays false until this is called.
     */
    public void setTaxCalclulated(boolean taxCalclulated) {
        isTaxCalclulated = taxCalclulated;
    }

    public void setPrice(float price) {
        this.price = price;
    }

}
