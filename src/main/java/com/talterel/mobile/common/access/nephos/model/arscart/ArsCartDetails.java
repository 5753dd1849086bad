/*
 * A read-only cart summary: line items, addresses, payments, float money totals such as subtotal,
 * shipping, handling, tax and order total, and customer identifiers. No field is assigned in this
 * class, so any field left unfilled keeps its Java default: null, 0 or false.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class ArsCartDetails {

	private String status;

	/**
	 * Each element is an Items record carrying its own PromoPriceInfo, PromoOrderSummary and
	 * coupon list.
	 */
	private List<Items> items;

	private Addresses addresses;

	private PaymentList paymentList;

	private float orderSubTotal;

	/**
	 * This is a plain float, as are the other amounts here; the class computes nothing from them.
	 */
	private float amountToReachToGetFreeShipping;

	private float baseShippingFee;

	private float handlingFee;

	private float totalShippingAndHandlingFee;

	private float tax;

	private float orderTotal;

	private String emailAddress;

	private String rewardsNumber;

	private String legacyUserId;

	private int deliveryDay;

	/**
	 * The misspelled name is matched by isTaxCalclulated, so a rename must change both.
	 */
	private boolean taxCalclulated;

	private float orderSubTotalExcludingRewards;

	private String exceptionMessage;

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public String getStatus() {
		return status;
	}

	public List<Items> getItems() {
		return items;
	}

	public Addresses getAddresses() {
		return addresses;
	}

	public PaymentList getPaymentList() {
		return paymentList;
	}

	public float getOrderSubTotal() {
		return orderSubTotal;
	}

	public float getOrderSubTotalExcludingRewards() {
		return orderSubTotalExcludingRewards;
	}

	public float getAmountToReachToGetFreeShipping() {
		return amountToReachToGetFreeShipping;
	}

	public float getBaseShippingFee() {
		return baseShippingFee;
	}

	public float getHandlingFee() {
		return handlingFee;
	}

	public float getTotalShippingAndHandlingFee() {
		return totalShippingAndHandlingFee;
	}

	public float getTax() {
		return tax;
	}

	public float getOrderTotal() {
		return orderTotal;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getRewardsNumber() {
		return rewardsNumber;
	}

	public String getLegacyUserId() {
		return legacyUserId;
	}

	public int getDeliveryDay() {
		return deliveryDay;
	}

	public boolean isTaxCalclulated() {
		return taxCalclulated;
	}

}
