/*
 * Holds the shipping settings for a channel, tenant and tier code. These are a base fee, a
 * heavy-weight fee, free-shipping and add-on thresholds, the isFreeShippingForBopis and
 * isFreeShippingForSTS flags, and separate fees for SDD, NDD and two-day shipping.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class ShippingConfigurations {
    private String channel;
    private String tenant;
    private String tierCode;

    /**
     * All fees and thresholds are floats that default to 0.0 when absent, so a zero free-shipping
     * threshold cannot be told apart from a missing one. The class applies none of them itself.
     */
    private float heavyWeightShippingFee;
    private float baseShippingFee;
    private float freeShippingThreshold;
    private float addOnThreshold;
    private boolean isFreeShippingForBopis ;
    private boolean isFreeShippingForSTS ;
    private float shippingFeeForSDD ;
    private float shippingFeeForNDD;
    private float shippingFeeForTwoDay;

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

    public float getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public float getAddOnThreshold() {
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

    public float getShippingFeeForNDD() {
        return shippingFeeForNDD;
    }

    public float getShippingFeeForTwoDay() {
        return shippingFeeForTwoDay;
    }
}
