package com.talterel.mobile.common.access.nephos.model.cart.addresses;

/**
 * The store an item is picked up at, with the pickup's id and the contact phone.
 */
public class StorePickup {

	private String storeNumber;

	private String storePickupId;

	private String phone;

	public StorePickup(String storeNumber, String storePickupId, String phone) {
		this.storeNumber = storeNumber;
		this.storePickupId = storePickupId;
		this.phone = phone;
	}
}
