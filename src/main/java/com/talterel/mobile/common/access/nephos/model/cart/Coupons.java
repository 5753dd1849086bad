/*
 * Discount figures for one coupon code: a limit, a condition flag, per-unit and per-line
 * discounts, a total and a basket-level flag.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Coupons {

    private String code;
    private int couponLimit;
    private boolean hasCouponCondition;
    private float discountPerUnit;
    /**
     * discountPerLine is an int, while discountPerUnit and totalDiscount are floats, so a
     * fractional per-line amount cannot be held here.
     */
    private int discountPerLine;
    private float totalDiscount;
    private boolean basketLevel;

    public String getCode() {
        return code;
    }

    public int getCouponLimit() {
        return couponLimit;
    }

    public boolean isHasCouponCondition() {
        return hasCouponCondition;
    }

    public float getDiscountPerUnit() {
        return discountPerUnit;
    }

    public int getDiscountPerLine() {
        return discountPerLine;
    }

    public float getTotalDiscount() {
        return totalDiscount;
    }

    public boolean isBasketLevel() {
        return basketLevel;
    }
}
