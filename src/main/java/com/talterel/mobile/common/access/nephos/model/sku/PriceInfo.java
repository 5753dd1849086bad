/*
 * Price figures for one Item, read through getters, with nested adjustments, buy-more tiers and
 * promotion messages; finalPrice is the only field with a setter.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class PriceInfo {
    private String priceType;
    private String purchaseOptionType;
    private String offerId;
    /**
     * Prices are floats, so 19.99f is held as about 19.9899998; compare them with a tolerance
     * rather than ==.
     */
    private float basePrice;
    private float comparePrice;
    private float finalPrice;
    private float unitBasePrice;
    private float totalSavings;
    /**
     * Savings values are stored as given rather than computed from basePrice and finalPrice, so
     * this class does not keep them consistent with the prices.
     */
    private float totalSavingsPercentage;

    public int getSavingsPercentageOverSTAPrice() {
        return savingsPercentageOverSTAPrice;
    }

    public List<BuyMoreSaveMore> getBuyMoreSaveMore() {
        return buyMoreSaveMore;
    }

    private int savingsPercentageOverSTAPrice;

    public float getUnitNowPrice() {
        return unitNowPrice;
    }

    public float getLineNowPrice() {
        return lineNowPrice;
    }

    private float unitNowPrice;
    private float lineNowPrice;

    public List<PriceAdjustment> getPriceAdjustment() {
        return priceAdjustment;
    }

    public List<PromotionMessages> getPromotionMessages() {
        return promotionMessages;
    }

    public float getTotalSavingsAfterRebate() {
        return totalSavingsAfterRebate;
    }

    public int getQuantityLimit() {
        return quantityLimit;
    }

    public float getFinalPriceAfterRebate() {
        return finalPriceAfterRebate;
    }

    private List<PriceAdjustment> priceAdjustment;
    private List<PromotionMessages> promotionMessages;
    private float totalSavingsAfterRebate;
    private int quantityLimit;
    private float finalPriceAfterRebate;

    public float getUnitBasePrice() {
        return unitBasePrice;
    }

    public float getTotalSavings() {
        return totalSavings;
    }

    /**
     * A boolean read through a get-prefixed name rather than is, so lookups by the usual isX
     * pattern won't find it.
     */
    public boolean getBestOfferApplied() {
        return bestOfferApplied;
    }

    public float getTotalSavingsPercentage() {
        return totalSavingsPercentage;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPurchaseOptionType() {
        return purchaseOptionType;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    /**
     * Only finalPrice changes; totalSavings, finalPriceAfterRebate and the rest keep their old
     * values. With basePrice 100, finalPrice 80 and totalSavings 20, setFinalPrice(70) leaves
     * totalSavings at 20.
     */
    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }


    private boolean bestOfferApplied;
    private float basePricePerUnit;
    private List<BuyMoreSaveMore> buyMoreSaveMore;

    public String getOfferId() {
        return offerId;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public float getComparePrice() {
        return comparePrice;
    }


}
