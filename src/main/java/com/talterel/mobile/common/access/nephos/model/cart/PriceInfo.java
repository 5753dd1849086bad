/*
 * Carries the price figures for one cart item: base, final, compare and per-unit prices, savings
 * totals and percentage, a quantity limit, an offer id and a list of price adjustments. Every
 * amount is a float, so a missing value reads as 0.0 and cannot be told apart from a real zero
 * price. No figure is derived from another inside this class.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class PriceInfo {
    private String priceType;
    private float basePrice;
    private float finalPrice;
    private float finalPriceAfterRebate;
    private float comparePrice;
    /**
     * An int that defaults to 0 when absent, and nothing in this class treats 0 as either no limit
     * or a ban.
     */
    private int quantityLimit;
    private float finalPricePerUnit;
    private float basePricePerUnit;
    private String purchaseOptionType;
    private float totalSavings;
    private float totalSavingsPercentage;
    private float totalSavingsAfterRebate;
    private String offerId;
    private float unitBasePrice;
    /**
     * Null rather than empty when no adjustments were supplied, and the getter hands back this
     * same list.
     */
    private List<PriceAdjustment>priceAdjustment=null;
    private float finalPriceBeforeBasketCoupons;

    public String getPriceType() {
        return priceType;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public float getFinalPriceAfterRebate() {
        return finalPriceAfterRebate;
    }

    public float getComparePrice() {
        return comparePrice;
    }

    public int getQuantityLimit() {
        return quantityLimit;
    }

    public float getFinalPricePerUnit() {
        return finalPricePerUnit;
    }

    public float getBasePricePerUnit() {
        return basePricePerUnit;
    }

    public String getPurchaseOptionType() {
        return purchaseOptionType;
    }

    public float getTotalSavings() {
        return totalSavings;
    }

    public float getTotalSavingsPercentage() {
        return totalSavingsPercentage;
    }
    public float getTotalSavingsAfterRebate() {
        return totalSavingsAfterRebate;
    }

    public String getOfferId() {
        return offerId;
    }

    public float getUnitBasePrice() {
        return unitBasePrice;
    }

    public List<PriceAdjustment> getPriceAdjustment() {
        return priceAdjustment;
    }

    public float getFinalPriceBeforeBasketCoupons() {
        return finalPriceBeforeBasketCoupons;
    }
}
