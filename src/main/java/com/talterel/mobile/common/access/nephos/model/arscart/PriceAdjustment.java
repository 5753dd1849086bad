/*
 * A read-only price adjustment: its type, a description, the Adjustment amount and the coupons
 * behind it.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class PriceAdjustment {

	private String adjustmentType;

	private String adjustmentMessageDescription;

	private Adjustment adjustment;

	private List<Coupons> coupons;

	public String getAdjustmentType() {
		return adjustmentType;
	}

	public String getAdjustmentMessageDescription() {
		return adjustmentMessageDescription;
	}

	public Adjustment getAdjustment() {
		return adjustment;
	}

	public List<Coupons> getCoupons() {
		return coupons;
	}

}
