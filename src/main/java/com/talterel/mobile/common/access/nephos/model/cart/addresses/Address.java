/*
 * Holds one cart address entry: an integer id plus an Email and a StorePickup, both built inside
 * the constructor from the flat strings passed in.
 */
package com.talterel.mobile.common.access.nephos.model.cart.addresses;

public class Address {

	private int id;
	
	private Email email;
	
	private StorePickup storePickup;
	

	public Address(int id, String emailId, String storeNumber, String storePickupId, String phone) {
		this.id = id;
		this.email = new Email(emailId);
		this.storePickup = new StorePickup(storeNumber, storePickupId, phone);
	}	
}
