/*
 * One coupon on the cart: its code, type and description, a DiscountAmount, a CvsInfo detail
 * record, state flags, and an error reason and message. The boolean flags default to false, so a
 * missing flag reads as not removable, not valid and so on.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Coupon {

    private String code;
    private String couponType;
    private String description;
    /**
     * discountAmount holds a float value and a currency string; it is null when absent.
     */
    private DiscountAmount discountAmount;
    private CvsInfo cvsInfo;
    private boolean couponRemovable;
    private boolean autoAddCoupon;
    private boolean rewardsCoupon;
    private boolean couponValid;
    private boolean couponCodeDisplayable;
    private boolean couponQualified;
    private boolean basketLevelCoupon;
    /**
     * errorReason and errorMessage are plain Strings; the class sets no link between them and
     * couponValid or couponQualified.
     */
    private String errorReason;
    private String errorMessage;


    public String getCode() {
        return code;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDescription() {
        return description;
    }

    public DiscountAmount getDiscountAmount() {
        return discountAmount;
    }

    public CvsInfo getCvsInfo() {
        return cvsInfo;
    }

    public boolean isCouponRemovable() {
        return couponRemovable;
    }

    public boolean isAutoAddCoupon() {
        return autoAddCoupon;
    }

    public boolean isRewardsCoupon() {
        return rewardsCoupon;
    }

    public boolean isCouponValid() {
        return couponValid;
    }

    public boolean isCouponCodeDisplayable() {
        return couponCodeDisplayable;
    }

    public boolean isCouponQualified() {
        return couponQualified;
    }

    public boolean isBasketLevelCoupon() {
        return basketLevelCoupon;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
