/*
 * Read-only coupon details in which every field is a String, including amounts, dates and flags.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class CvsInfo {

	/**
	 * Values such as singleUse, refundable and the validFor fields stay as text. Parsing yes/no or
	 * true/false is left to the caller.
	 */
	private String validForRetail;
	/**
	 * Amounts like this one, overTenderAmt and couponValue are strings too, so they need numeric
	 * parsing before any arithmetic.
	 */
	private String minPurchaseAmt;
	private String validForDotcom;
	/**
	 * The effective, expiration and grace dates are unparsed text.
	 */
	private String effectiveDate;
	private String couponDescription;
	private String couponCode;
	private String validForDirect;
	private String expirationDate;
	private String graceDate;
	private String overTenderAmt;
	private String singleUse;
	private String refundable;
	private String promotionStatus;
	private String promotionSeq;
	private String cvsDesc1;
	private String cvsDesc2;
	private String couponValue;

	public String getCouponCode() {
		return couponCode;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public String getCouponDescription() {
		return couponDescription;
	}

	public String getMinPurchaseAmt() {
		return minPurchaseAmt;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public String getValidForDotcom() {
		return validForDotcom;
	}

	public String getValidForRetail() {
		return validForRetail;
	}

	public String getValidForDirect() {
		return validForDirect;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public String getGraceDate() {
		return graceDate;
	}

	public String getOverTenderAmt() {
		return overTenderAmt;
	}

	public String getSingleUse() {
		return singleUse;
	}

	public String getRefundable() {
		return refundable;
	}

	public String getPromotionStatus() {
		return promotionStatus;
	}

	public String getPromotionSeq() {
		return promotionSeq;
	}

	public String getCvsDesc1() {
		return cvsDesc1;
	}

	public String getCvsDesc2() {
		return cvsDesc2;
	}

}
