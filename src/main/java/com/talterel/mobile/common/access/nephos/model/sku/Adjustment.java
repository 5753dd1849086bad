/*
 * Pair of an adjustment amount and a flag, read through getters; unset fields read as 0.0f and
 * false.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Adjustment {
    private float adjustmentPrice;

    public float getAdjustmentPrice() {
        return adjustmentPrice;
    }

    public boolean isApplyToFinalPrice() {
        return applyToFinalPrice;
    }

    private boolean applyToFinalPrice;

}
