/*
 * A read-only pair: an adjustment amount and whether it applies to the final price.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class Adjustment {

	private float adjustmentPrice;
	private boolean applyToFinalPrice;

	public float getAdjustmentPrice() {
		return adjustmentPrice;
	}

	public boolean isApplyToFinalPrice() {
		return applyToFinalPrice;
	}

	

}
