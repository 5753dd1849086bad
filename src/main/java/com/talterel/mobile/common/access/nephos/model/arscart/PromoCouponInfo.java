/*
 * Read-only coupon state for one item. It holds the code, type and description, flags for
 * validity, qualification, display, auto-add, rewards, removal and basket level, and links to a
 * DiscountAmount and CvsInfo detail.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class PromoCouponInfo {

	private boolean basketLevelCoupon;

	private String couponType;
	private String code;
	private String description;
	/**
	 * Validity and qualification are separate flags, so a coupon can have either one without the
	 * other.
	 */
	private boolean couponValid;
	private boolean couponQualified;
	private boolean couponCodeDisplayable;
	private boolean autoAddCoupon;
	private DiscountAmount discountAmount;
	private boolean rewardsCoupon;
	private boolean couponRemovable;
	private CvsInfo cvsInfo;

	public CvsInfo getCvsInfo() {
		return cvsInfo;
	}

	public DiscountAmount getDiscountAmount() {
		return discountAmount;
	}

	public String getCode() {
		return code;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getDescription() {
		return description;
	}

	public boolean isCouponQualified() {
		return couponQualified;
	}

	public boolean isCouponCodeDisplayable() {
		return couponCodeDisplayable;
	}

	public boolean isCouponValid() {
		return couponValid;
	}

	public boolean isAutoAddCoupon() {
		return autoAddCoupon;
	}

	public boolean isRewardsCoupon() {
		return rewardsCoupon;
	}

	public boolean isCouponRemovable() {
		return couponRemovable;
	}

	public boolean isBasketLevelCoupon() {
		return basketLevelCoupon;
	}

}
