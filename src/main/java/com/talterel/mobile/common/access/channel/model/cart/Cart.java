/*
 * Cart carries a shopping cart web service response: order ids, product and coupon lists,
 * subtotal, tax, shipping and handling amounts, free-shipping thresholds, store addresses,
 * checkout sections and messages. Jackson maps JSON keys onto the private fields through the
 * public getters and setters, and the @JsonProperty names pin a few of those keys. Most amounts
 * are kept as unparsed Strings, so callers must parse them; two amounts are Float. The class does
 * no validation or computation, and each accessor stores or returns the reference it is given,
 * with null for anything never set.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.nephos.model.cart.CheckoutSections;
import com.talterel.mobile.common.access.nephos.model.cart.Messages;
import com.talterel.mobile.common.access.nephos.model.cart.StoreAddress;

import java.util.List;

/**
 * Cart class holds the response of ShoppingCart Web Service.
 * 
 */
public class Cart {

	/**
	 * The explicit name matches the field, so the JSON key stays gstOrHst even if the field or its
	 * getter is renamed; the same holds for pst, environmentalHandlingFee and orderIdentifier.
	 */
	@JsonProperty("gstOrHst")
	private String gstOrHst;
	@JsonProperty("pst")
	private String pst;
	@JsonProperty("environmentalHandlingFee")
	private String environmentalHandlingFee;
	private String preTaxTotal;
	private String orderId;
	/**
	 * The JSON key is the capitalized Coupon, not coupon, so a response that sends the key in
	 * lowercase would not bind to this list and it would stay null.
	 */
	@JsonProperty("Coupon")
	private List<Coupon> coupon;
	private String delivery;
	private String totalItems;
	private String subTotal;
	private String shippingCharge;
	private String totalTax;
	private String totalHandlingCost;
	private String baseShippingThreshold;
	@JsonProperty("orderIdentifier")
	private String orderIdentifier;
	private String totalShippingCost;
	/**
	 * Threshold amounts are held exactly as received; a value such as an empty string or 12.50 is
	 * stored unchanged and never compared or computed against the totals in this class.
	 */
	private String amountToReachToGetFreeShipping;
	private String amountToReachToCheckoutAddOnItems;
	private List<Product> product;
	private String recommendationUrl;
	private List<StoreAddress> addresses;	
	/**
	 * Unlike the String amounts, this and nephosTotalHandlingCost are boxed Floats that stay null
	 * until set, so unboxing either into a float before it is set throws NullPointerException.
	 */
	private Float nephosTax;
	private String webOnly;
	private CheckoutSections checkoutSections;
	 private Float nephosTotalHandlingCost;
	 private List<Messages> messages;
	
	public Float getNephosTax() {
		return nephosTax;
	}

	public void setNephosTax(Float nephosTax) {
		this.nephosTax = nephosTax;
	}

	public Float getNephosTotalHandlingCost() {
		return nephosTotalHandlingCost;
	}

	public void setNephosTotalHandlingCost(Float nephosTotalHandlingCost) {
		this.nephosTotalHandlingCost = nephosTotalHandlingCost;
	}

	/**
	 * This method returns a Specific type of tax for a product.
	 */
	@JsonProperty("environmentalHandlingFee")
	public String getEnvironmentalHandlingFee() {
		return environmentalHandlingFee;
	}

	/**
	 * This method returns The tax for a product.
	 */
	@JsonProperty("gstOrHst")
	public String getGstOrHst() {
		return gstOrHst;
	}
	
	public CheckoutSections getCheckoutSections() {
		return checkoutSections;
	}

	public void setCheckoutSections(CheckoutSections checkoutSections) {
		this.checkoutSections = checkoutSections;
	}

	/**
	 * This method returns The tax for a product.
	 */
	@JsonProperty("pst")
	public String getPst() {
		return pst;
	}
	/**
	 * This method returns the type of delivery.
	 */
	public String getDelivery() {
		return delivery;
	}
	
	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	/**
	 * This method returns the order id.
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * This method returns the orderIdentifier.
	 */
	public String getOrderIdentifier() {
		return orderIdentifier;
	}

	/**
	 * This method returns the PreTaxTotal.
	 */
	public String getPreTaxTotal() {
		return preTaxTotal;
	}

	/**
	 * This method returns the coupon.
	 */
	public List<Coupon> getCoupon() {
		return coupon;
	}

	/**
	 * The whole list is replaced by the given reference; passing null clears it.
	 */
	public void setCoupon(List<Coupon> coupon){
		this.coupon=coupon;
	}
	/**
	 * This method returns the product.
	 */
	public List<Product> getProduct() {
		return product;
	}
	
	/**
	 * The list is shared, not copied: getProduct returns and setProduct stores the same reference,
	 * so adding or removing items through a caller's list changes this cart too.
	 */
	public void setProduct(List<Product> product){
		this.product = product;
	}
	
	public String getRecommendationUrl() {
		return recommendationUrl;
	}

	public void setRecommendationUrl(String recommendationUrl) {
		this.recommendationUrl = recommendationUrl;
	}

	/**
	 * This method returns the subTotal.
	 */
	public String getSubTotal() {
		return subTotal;
	}

	/**
	 * This method returns the total Items in shoppingCart.
	 */
	public String getTotalItems() {
		return totalItems;
	}

	/**
	 * This method returns the shippingCharge.
	 */
	public String getShippingCharge() {
		return shippingCharge;
	}

	/**
	 * This method returns the totalTax.
	 */
	public String getTotalTax() {
		return totalTax;
	}

	/**
	 * This method returns the totalHandlingCost.
	 */
	public String getTotalHandlingCost() {
		return totalHandlingCost;
	}
	
	public String getAmountToReachToCheckoutAddOnItems() {
		return amountToReachToCheckoutAddOnItems;
	}

	/**
	 * This method returns the totalShippingCost in shoppingCart.
	 */
	public String getTotalShippingCost() {
		return totalShippingCost;
	}
	
	public String getAmountToReachToGetFreeShipping() {
		return amountToReachToGetFreeShipping;
	}


	/**
	 * Jackson derives the property name isAddOnSKU from this getter and setIsAddOnSKU, even though
	 * the field is declared further down; field order in the class has no effect on binding.
	 */
	public String getIsAddOnSKU() {
		return isAddOnSKU;
	}

	public String getBaseShippingThreshold() {
		return baseShippingThreshold;
	}

	private String isAddOnSKU;

	/**
	 * Constructor with no arguments
	 */
	public Cart(){
		
	}

	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPreTaxTotal(String preTaxTotal) {
		this.preTaxTotal = preTaxTotal;
	}

	public void setAmountToReachToCheckoutAddOnItems(String amountToReachToCheckoutAddOnItems) {
		this.amountToReachToCheckoutAddOnItems = amountToReachToCheckoutAddOnItems;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public void setTotalItems(String totalItems) {
		this.totalItems = totalItems;
	}
	
	
	public void setWebOnly(String webOnly){
		this.webOnly = webOnly;
	}

	public void setShippingCharge(String shippingCharge) {
		this.shippingCharge = shippingCharge;
	}

	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}

	public void setTotalHandlingCost(String totalHandlingCost) {
		this.totalHandlingCost = totalHandlingCost;
	}

	public void setEnvironmentalHandlingFee(String environmentalHandlingFee) {
		this.environmentalHandlingFee = environmentalHandlingFee;
	}

	public void setGstOrHst(String gstOrHst) {
		this.gstOrHst = gstOrHst;
	}

	public void setOrderIdentifier(String orderIdentifier) {
		this.orderIdentifier = orderIdentifier;
	}

	public void setPst(String pst) {
		this.pst = pst;
	}

	public void setTotalShippingCost(String totalShippingCost) {
		this.totalShippingCost = totalShippingCost;
	}

	public void setAmountToReachToGetFreeShipping(String amountToReachToGetFreeShipping) {
		this.amountToReachToGetFreeShipping = amountToReachToGetFreeShipping;
	}

	public void setIsAddOnSKU(String isAddOnSKU) {
		this.isAddOnSKU = isAddOnSKU;
	}

	public void setBaseShippingThreshold(String baseShippingThreshold) {
		this.baseShippingThreshold = baseShippingThreshold;
	}

	public List<StoreAddress> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<StoreAddress> addresses) {
		this.addresses = addresses;
	}

	public List<Messages> getMessages() {
		return messages;
	}

	public void setMessages(List<Messages> messages) {
		this.messages = messages;
	}

}
