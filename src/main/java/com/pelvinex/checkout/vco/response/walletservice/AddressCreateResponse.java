/*
 * Returns an address as BillingAddress2 alongside a nested Suggestions object, both on top of the
 * ServiceResponse fields. Suggestions holds a list of ChangedFields that its getter creates on
 * first access.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.internal.ChangedFields;

import java.util.ArrayList;
import java.util.List;

public class AddressCreateResponse extends ServiceResponse {

	private static final long serialVersionUID = 0x10384L;

	private Suggestions suggestions;
	private BillingAddress2 address;

	public Suggestions getSuggestions() {
		return suggestions;
	}

	public void setSuggestions(Suggestions suggestions) {
		this.suggestions = suggestions;
	}

	public BillingAddress2 getAddress() {
		return address;
	}

	public void setAddress(BillingAddress2 address) {
		this.address = address;
	}

	public static class Suggestions {

		private static final long serialVersionUID = 0x10384L;

		private List<ChangedFields> address;

		/**
		 * Never returns null: it creates and stores an empty list on the first call, and since no
		 * setter exists, callers fill it by adding to the returned list.
		 */
		public List<ChangedFields> getAddresses() {
			if (address == null) {
				address = new ArrayList<ChangedFields>();
			}
			return address;
		}

	}

}
