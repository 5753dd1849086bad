/*
 * Shipping fee settings held once per SkuDetails response rather than per item: tenant, tier and
 * channel Strings, float fee amounts and free-shipping switches.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class ShippingConf {
    private String tenant;
    private String tierCode;
    private String channel;
    private float heavyWeightShippingFee;
    private float baseShippingFee;

    public String getTenant() {
        return tenant;
    }

    public String getTierCode() {
        return tierCode;
    }

    public String getChannel() {
        return channel;
    }

    public float getHeavyWeightShippingFee() {
        return heavyWeightShippingFee;
    }

    public float getBaseShippingFee() {
        return baseShippingFee;
    }

    /**
     * A float amount, while addOnThreshold is an int; nothing here compares an order total against
     * either threshold.
     */
    private float freeShippingThreshold;

    public float getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public int getAddOnThreshold() {
        return addOnThreshold;
    }

    public boolean isFreeShippingForBopis() {
        return isFreeShippingForBopis;
    }

    public boolean isFreeShippingForSTS() {
        return isFreeShippingForSTS;
    }

    public float getShippingFeeForSDD() {
        return shippingFeeForSDD;
    }

    public float getShippingFeeForTwoDay() {
        return shippingFeeForTwoDay;
    }

    public float getShippingFeeForNDD() {
        return shippingFeeForNDD;
    }

    private int addOnThreshold;
    /**
     * Fields named with an is prefix keep it in their getters, e.g. isFreeShippingForBopis(),
     * rather than gaining a second prefix.
     */
    private boolean isFreeShippingForBopis;
    private boolean isFreeShippingForSTS;
    /**
     * Each delivery speed has its own fee field with no fallback to baseShippingFee, so an unset
     * fee reads 0.0f.
     */
    private float shippingFeeForSDD;
    private float shippingFeeForTwoDay;
    private float shippingFeeForNDD;
}
