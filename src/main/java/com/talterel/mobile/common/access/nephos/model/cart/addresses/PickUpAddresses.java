/*
 * Holds a list of Address entries, null until setPickUpDetails stores the given list reference.
 */
package com.talterel.mobile.common.access.nephos.model.cart.addresses;

import java.util.List;

public class PickUpAddresses {
	
	private List<Address> addresses;

	public void setPickUpDetails(List<Address> addresses) {
		this.addresses = addresses;
	}
	
}
