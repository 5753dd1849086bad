/*
 * A read-only holder for a single coupon code.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class Coupons {

	private String code;

	public String getCode() {
		return code;
	}

}
