/*
 * Read-only float subtotals for an item's promotions: the cart subtotal, rewards and coupon
 * totals, and subtotals after coupons, and after coupons and rewards. Each value is returned as
 * stored; none is computed here.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class PromoOrderSummary {

	private float cartSubTotal;
	private float rewardsTotal;
	private float cartSubTotalAfterCouponAndRewards;
	private float couponAndRewardsTotal;
	private float couponsTotal;
	private float cartSubTotalAfterCoupons;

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

}
