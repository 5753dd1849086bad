/*
 * Carries the cart's money figures as reported: the subtotal, coupon and reward deductions,
 * subtotals after each deduction, shipping and handling fees, the pre-tax subtotal, estimated tax,
 * the order total and the remaining balance. Nothing here derives one figure from another, so each
 * getter returns its stored value alone.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class CartSummary {

    /**
     * All amounts are floats, so re-adding the parts may differ from ordTotal by a fraction of a
     * cent. Compare with a tolerance rather than with ==.
     */
    private float cartSubTotal;
    private float couponsTotal;
    private float rewardsTotal;
    private float couponAndRewardsTotal;
    private float cartSubTotalAfterCoupons;
    private float cartSubTotalAfterCouponAndRewards;
    private float cartSubTotalAfterInstantSavings;
    private float shipFee;
    private float baseShippingFee;
    /**
     * totalShipHandlFee is stored on its own, not computed from shipFee and handlFee, so the three
     * can disagree if the source data does.
     */
    private float totalShipHandlFee;
    private float handlFee;
    private float preTaxSubTotal;
    private float ordTotal;
    /**
     * balanceOrdTotal is a separate value and is not derived from ordTotal here.
     */
    private float balanceOrdTotal;
    private float estimatedTax;

    public float getCartSubTotal() {
        return cartSubTotal;
    }

    public float getRewardsTotal() {
        return rewardsTotal;
    }

    public float getCouponsTotal() {
        return couponsTotal;
    }

    public float getCouponAndRewardsTotal() {
        return couponAndRewardsTotal;
    }

    public float getCartSubTotalAfterCoupons() {
        return cartSubTotalAfterCoupons;
    }

    public float getCartSubTotalAfterCouponAndRewards() {
        return cartSubTotalAfterCouponAndRewards;
    }

    public float getCartSubTotalAfterInstantSavings() {
        return cartSubTotalAfterInstantSavings;
    }

    public float getBaseShippingFee() {
        return baseShippingFee;
    }

    public float getShipFee() {
        return shipFee;
    }

    public float getHandlFee() {
        return handlFee;
    }

    public float getTotalShipHandlFee() {
        return totalShipHandlFee;
    }

    public float getPreTaxSubTotal() {
        return preTaxSubTotal;
    }

    public float getOrdTotal() {
        return ordTotal;
    }

    public float getBalanceOrdTotal() {
        return balanceOrdTotal;
    }

    public float getEstimatedTax() {
        return estimatedTax;
    }
}
