package com.talterel.mobile.common.access.channel.model.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.channel.model.browse.Discount;

import java.util.List;

/**
 * Pricing class holds the response of ShoppingCart Web Service.
 * It contains the pricing values of a cart item, such as image,
 * buyMoreSaveMoreDetail, discount, finalPrice, listPrice and savings.
 * 
 */
public class Pricing {

	/**
	 * The JSON keys for image and buyMoreSaveMoreDetail start with a capital letter; without these
	 * annotations the default lowercase names would not match.
	 */
	@JsonProperty("Image")
	private List<Image> image;

	@JsonProperty("BuyMoreSaveMoreDetail")
	private List<BuyMoreSaveMoreDetail> buyMoreSaveMoreDetail;

	private String buyMoreSaveMoreImage;

	private List<Discount> discount;

	/**
	 * Both display flags are text read through is-prefixed getters, so they are not booleans;
	 * callers must compare the value themselves.
	 */
	private String displayRegularPricing;

	private String displayWasPricing;

	private String finalPriceDeduction;

	/**
	 * Only discount, finalPrice, listPrice, totalOrderItemPrice, unitOfMeasure and image have
	 * setters; the other values have no setter in this class.
	 */
	private String finalPrice;

	private String listPrice;

	private String price;

	private String totalOrderItemPrice;

	private String unitOfMeasure;

	private String savings;

	private String ecoFee;

	public void setImage(List<Image> image) {
		this.image = image;
	}

	public List<Image> getImage() {
		return image;
	}

	/**
	 * This method returns the buyMoreSaveMoreDetail.
	 */

	public List<BuyMoreSaveMoreDetail> getBuyMoreSaveMoreDetail() {
		return buyMoreSaveMoreDetail;
	}

	/**
	 * This method returns the buyMoreSaveMoreImage.
	 */
	public String getBuyMoreSaveMoreImage() {
		return buyMoreSaveMoreImage;
	}

	/**
	 * This method returns the discount.
	 */
	public List<Discount> getDiscount() {
		return discount;
	}

	/**
	 * This method returns the displayRegularPricing.
	 */
	public String isDisplayRegularPricing() {
		return displayRegularPricing;
	}

	/**
	 * This method returns the displayWasPricing.
	 */
	public String isDisplayWasPricing() {
		return displayWasPricing;
	}

	/**
	 * This method returns the finalPrice.
	 */
	public String getFinalPrice() {
		return finalPrice;
	}

	/**
	 * This method returns the finalPriceDeduction.
	 */
	public String getFinalPriceDeduction() {
		return finalPriceDeduction;
	}

	/**
	 * This method returns the listPrice.
	 */
	public String getListPrice() {
		return listPrice;
	}

	public String getPrice() {
		return price;
	}



	public String getTotalOrderItemPrice() {
		return totalOrderItemPrice;
	}

	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}

	/**
	 * This method returns the savings.
	 */
	public String getSavings() {
		return savings;
	}

	public String getEcoFee() {
		return ecoFee;
	}

	/**
	 * Constructor with no arguments
	 */
	public Pricing() {

	}

	public void setDiscount(List<Discount> discount) {
		this.discount = discount;
	}

	public void setFinalPrice(String finalPrice) {
		this.finalPrice = finalPrice;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public void setTotalOrderItemPrice(String totalOrderItemPrice) {
		this.totalOrderItemPrice = totalOrderItemPrice;
	}

	public void setUnitOfMeasure(String unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}

}
