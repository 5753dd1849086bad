/*
 * Read-only pricing for an item: a price type, base, final, after-rebate and compare prices,
 * per-unit prices, and the PriceAdjustment list behind them.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class PromoPriceInfo {

	private String priceType;

	private float basePrice;

	private float finalPrice;

	private float finalPriceAfterRebate;

	private float comparePrice;

	private float basePricePerUnit;

	private float finalPricePerUnit;

	/**
	 * Prices are returned as stored, and nothing here recomputes finalPrice from these
	 * adjustments.
	 */
	private List<PriceAdjustment> priceAdjustment;

	public String getPriceType() {
		return priceType;
	}

	public float getBasePrice() {
		return basePrice;
	}

	public float getFinalPrice() {
		return finalPrice;
	}

	public float getFinalPriceAfterRebate() {
		return finalPriceAfterRebate;
	}

	public float getComparePrice() {
		return comparePrice;
	}

	public float getFinalPricePerUnit() {
		return finalPricePerUnit;
	}

	public float getBasePricePerUnit() {
		return basePricePerUnit;
	}

	public List<PriceAdjustment> getPriceAdjustment() {
		return priceAdjustment;
	}

}
