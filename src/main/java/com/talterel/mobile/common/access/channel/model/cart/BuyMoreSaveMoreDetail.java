package com.talterel.mobile.common.access.channel.model.cart;

/**
 * One quantity tier; quantities and price are kept as text, not numbers.
 */
public class BuyMoreSaveMoreDetail {
	
	private String maxQty;
	private String minQty;
	private String price;
	
/**	This method returns maxQty */
	
	public String getMaxQty() {
		return maxQty;
	}

	/**
	 * This method returns minQty
	 */
	public String getMinQty() {
		return minQty;
	}
	
	/**
	 * This method returns price
	 */
	public String getPrice() {
		return price;
	}

	
}
