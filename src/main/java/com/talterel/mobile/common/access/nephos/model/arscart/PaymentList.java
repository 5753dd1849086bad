/*
 * A read-only list of a user's saved payments, with the tenant, user id, a card count and the
 * default payment id.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class PaymentList {
	private String tenant;

	private String userId;
	/**
	 * This count is stored separately and is not derived from userPayments.
	 */
	private int cardCount;
	private String defaultPaymentId;

	private List<UserPayments> userPayments;

	public List<UserPayments> getUserPayments() {
		return userPayments;
	}

	public String getTenant() {
		return tenant;
	}

	public String getUserId() {
		return userId;
	}

	public int getCardCount() {
		return cardCount;
	}

	public String getDefaultPaymentId() {
		return defaultPaymentId;
	}

}
