/*
 * A price adjustment held as a whole-number int, plus a flag for whether it applies to the final
 * price.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Adjustment {
    private int adjustmentPrice;
    private boolean applyToFinalPrice;

    public int getAdjustmentPrice() {
        return adjustmentPrice;
    }

    public boolean isApplyToFinalPrice() {
        return applyToFinalPrice;
    }
}
