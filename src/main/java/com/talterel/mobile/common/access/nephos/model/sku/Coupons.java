/*
 * Coupon entry from PriceAdjustment.getCoupons(): a code, an int limit that reads 0 when unset,
 * and a condition flag.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Coupons {
    private boolean hasCouponCondition;
    private String code;
    private int couponLimit;


    public String getCode() {
        return code;
    }

    public int getCouponLimit() {
        return couponLimit;
    }

    public boolean isHasCouponCondition() {
        return hasCouponCondition;
    }
}
