/*
 * ServiceResponse carrying a list of AddressDetails that can be read but not set.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.internal.AddressDetails;

import java.util.List;

public class AddressLookupByPostCodeResponse extends ServiceResponse {

	private List<AddressDetails> addresses;
	
	/**
	 * Returns null until the field is assigned; the class has no setter, and nothing here creates
	 * the list.
	 */
	public List<AddressDetails> getAddresses() {
		return addresses;
	}
	
}
