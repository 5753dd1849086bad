/*
 * Holds the pre-checkout reply read from JSON: an address validation alert, the validated city,
 * state and ZIP code, an inventory alert, the billing and shipping address ids, and the order
 * money totals. Values can only be read back, through the getters.
 */
package com.talterel.mobile.common.access.channel.model.checkout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.channel.model.BaseResponse;

/**
 *	Respective Java bean for the Pre Checkout Response
 */
public class AddressValidationAlert extends BaseResponse{

        @JsonProperty("AddressValidationAlert")
		private String addressValidationAlert;
		
		@JsonProperty("City")
		private String city;
		
		@JsonProperty("State")
		private String state;
		
		@JsonProperty("ZipCode")
		private String zipCode;	
		
		@JsonProperty("InventoryCheckAlert")
		private String inventoryCheckAlert;
		
		/**
		 * Fields from here on without an annotation use their own Java names as JSON keys. All
		 * amounts stay as text, and this class does no parsing or arithmetic on them.
		 */
		private String couponTotal;
		
		private String billingAddressId;
		private String shippingAddressId;
		
		private String handling;
		
		private String orderTotal;
		
		/**
		 * The JSON key is all lowercase, so the default name subTotal would not match it.
		 */
		@JsonProperty("subtotal")	
		private String subTotal;
		
		
		private String pretaxTotal;
		
		private String rewardsTotal;
		
		private String shipping;
		
		private String tax;

		public String getAddressValidationAlert() {
			return this.addressValidationAlert;
		}
		
		public String getBillingAddressId() {
			return this.billingAddressId;
		}
		
		public String getCity() {
			return this.city;
		}
		
		public String getInventoryCheckAlert() {
			return this.inventoryCheckAlert;
		}
		
		public String getCouponTotal() {
			return this.couponTotal;
		}
		
		public String getHandling() {
			return this.handling;
		}
		
		
		public String getOrderTotal() {
			return this.orderTotal;
		}
		
		public String getPretaxTotal() {
			return this.pretaxTotal;
		}
		
		public String getRewardsTotal() {
			return this.rewardsTotal;
		}
		
		public String getShipping() {
			return this.shipping;
		}

		public String getShippingAddressId() {
			return this.shippingAddressId;
		}
		public String getState() {
			return this.state;
		}
		
		public String getSubTotal() {
			return this.subTotal;
		}
		
		public String getTax() {
			return this.tax;
		}
		
		public String getZipCode() {
			return this.zipCode;
		}
		
		/**
		 * Prints only the alert and the three address parts under the label Precheckout. Ids, the
		 * inventory alert and the totals are left out.
		 */
		public String toString() {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("Precheckout[").append("addressValidationAlert : ").append(this.addressValidationAlert).append(",\n")
					.append("city : ").append(this.city).append(",\n")
					.append("state : ").append(this.state).append(",\n")
					.append("zipCode : ").append(this.zipCode).append(",\n")
					.append("]");
			return strBuilder.toString();
		}
}
