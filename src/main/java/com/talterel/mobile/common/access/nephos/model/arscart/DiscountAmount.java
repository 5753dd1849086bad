/*
 * A read-only discount amount: a currency string and a float value.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class DiscountAmount {

	private String currency;

	private float value;

	public String getCurrency() {
		return currency;
	}

	public float getValue() {
		return value;
	}

}
