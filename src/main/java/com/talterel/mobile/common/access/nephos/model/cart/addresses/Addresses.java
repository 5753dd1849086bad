/*
 * Wraps a list of UserAddress objects, stored as the same reference the constructor receives; the
 * getter returns that reference.
 */
package com.talterel.mobile.common.access.nephos.model.cart.addresses;

import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import java.util.List;

public class Addresses {
	
	private List<UserAddress> addresses = null;

	public List<UserAddress> getAddresses() {
		return addresses;
	}
	
	public Addresses(List<UserAddress> addresses) {
		super();
		this.addresses = addresses;
	}

}
