/*
 * A read-only line item in a cart. It holds catalog identifiers, names, a product URL, image URLs
 * and a delivery day, and links to its pricing (PromoPriceInfo), promotion totals
 * (PromoOrderSummary) and coupon list (PromoCouponInfo).
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class Items {

	private String itemId;
	private String catalogId;
	private String catalogGroupId;
	private String name;
	private String manufacturerName;
	private String manufacturerPartNumber;
	private String productURL;
	private boolean addOnSku;
	private PromoPriceInfo promoPriceInfo;
	private PromoOrderSummary promoOrderSummary;
	/**
	 * The list and standardImageUrls are returned as stored, so callers must handle null when they
	 * were never filled.
	 */
	private List<PromoCouponInfo> promoCouponInfo;
	private List<String> standardImageUrls;
	private int deliveryDay;

	public PromoOrderSummary getPromoOrderSummary() {
		return promoOrderSummary;
	}

	public List<PromoCouponInfo> getPromoCouponInfo() {
		return promoCouponInfo;
	}

	public PromoPriceInfo getPromoPriceInfo() {
		return promoPriceInfo;
	}

	public String getItemId() {
		return itemId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getCatalogGroupId() {
		return catalogGroupId;
	}

	public String getName() {
		return name;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public String getProductURL() {
		return productURL;
	}

	public boolean isAddOnSku() {
		return addOnSku;
	}

	public List<String> getStandardImageUrls() {
		return standardImageUrls;
	}

	public int getDeliveryDay() {
		return deliveryDay;
	}

}
