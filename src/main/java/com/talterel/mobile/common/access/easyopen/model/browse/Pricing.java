/*
 * Carries pricing as read from JSON: amounts, promotion messages, display flags, and lists of
 * buy-more details, images, descriptions, free items and discounts. Every value but finalPrice is
 * a string or a list, so nothing is parsed or checked on the way in. Every field has a getter, but
 * only some have setters, such as price, list price, final price, description and discount, so
 * only those can be changed after reading. No method derives one field from another.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Object model for items of only "pricing" json node.
 *
 */
public class Pricing {

    /**
     * Amounts, flags and messages here stay the strings they arrive as, so a caller must parse any
     * value it computes with.
     */
    private String addOnBasketSize;
    private String addOnItem;
    private String adjustmentMessageDescription;
    private String ecoFee;
    private String finalPriceDeduction;
    private String freeItemTotalSavings;
    private String listPrice;
    private String mathStoryPromoMessage;
    private String offerId;
    private String overSizeItem;
    private String heavyWeightShipCharge;

    /**
     * The one numeric amount; as a primitive float it reads 0 when never filled, which cannot be
     * told apart from a real zero price.
     */
    private float finalPrice;
    private String savings;
    private String savingsMessage;
    private String price;
    private String shipMode;
    private String unitOfMeasure;
    private String buyMoreSaveMoreImage;
    private String displayRegularPricing;
    private String displayWasPricing;

    /**
     * Jackson maps this list from the capitalized key "BuyMoreSaveMoreDetail", not from the
     * field's name.
     */
    @JsonProperty("BuyMoreSaveMoreDetail")
    private List<BuyMoreSaveMoreDetail> buyMoreSaveMoreDetail;

    private List<String> customerDiscountTypes;
    /**
     * Images of this package's Image type, each a url and a top customer name.
     */
    private List<Image> image;
    private List<Description> description;
    private List<Product> freeItem;
    /**
     * Discounts of this package's Discount, which adds no fields to the channel model's Discount.
     */
    private List<Discount> discount;

    public String getAdjustmentMessageDescription() {
        return adjustmentMessageDescription;
    }

    public void setAdjustmentMessageDescription(String adjustmentMessageDescription) {
        this.adjustmentMessageDescription = adjustmentMessageDescription;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getAddOnBasketSize() {
        return addOnBasketSize;
    }

    public void setAddOnBasketSize(String addOnBasketSize) {
        this.addOnBasketSize = addOnBasketSize;
    }

    public String getAddOnItem() {
        return addOnItem;
    }

    public List<BuyMoreSaveMoreDetail> getBuyMoreSaveMoreDetail() {
        return buyMoreSaveMoreDetail;
    }

    public String getBuyMoreSaveMoreImage() {
        return buyMoreSaveMoreImage;
    }

    public void setDescription(List<Description> description) {
        this.description = description;
    }

    public List<Description> getDescription() {
        return description;
    }

    public void setDiscount(List<Discount> discount) {
        this.discount = discount;
    }

    public List<Discount> getDiscount() {
        return discount;
    }

    /**
     * Despite the is prefix this returns the string as read, not a boolean, so a flag check must
     * compare its text.
     */
    public String isDisplayRegularPricing() {
        return displayRegularPricing;
    }

    /**
     * As above, the was-pricing flag comes back as the raw string.
     */
    public String isDisplayWasPricing() {
        return displayWasPricing;
    }

    public String getFinalPriceDeduction() {
        return finalPriceDeduction;
    }

    public void setFinalPriceDeduction(String finalPriceDeduction) {
        this.finalPriceDeduction = finalPriceDeduction;
    }

    public List<Product> getFreeItem() {
        return freeItem;
    }

    /**
     * Returns 0 when no final price was read or set.
     */
    public float getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getFreeItemTotalSavings() {
        return freeItemTotalSavings;
    }

    public void setHeavyWeightShipCharge(String heavyWeightShipCharge) {
        this.heavyWeightShipCharge = heavyWeightShipCharge;
    }

    public String getHeavyWeightShipCharge() {
        return heavyWeightShipCharge;
    }

    public List<Image> getImage() {
        return image;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getListPrice() {
        return listPrice;
    }

    public String getMathStoryPromoMessage() {
        return mathStoryPromoMessage;
    }

    public String getOverSizeItem() {
        return overSizeItem;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getSavings() {
        return savings;
    }

    public String getSavingsMessage() {
        return savingsMessage;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getEcoFee() {
        return ecoFee;
    }

    public String getShipMode() {
        return shipMode;
    }

    /**
     * A list of plain strings, null when nothing filled it.
     */
    public List<String> getCustomerDiscountTypes() {
        return customerDiscountTypes;
    }
}
