/*
 * ServiceResponse carrying an encrypted payment payload and its key as strings, plus a partial
 * shipping address; GetPaymentDataResponse and IntentUpdateResponse extend it to add their own
 * fields.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.PostalLocation;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

public class EncPaymentDataResponse extends ServiceResponse {

	private static final long serialVersionUID = 0x10384L;

	private PostalLocation partialShippingAddress;

	/**
	 * Kept as an opaque string; this class neither encrypts nor decrypts it, and it travels
	 * together with encKey.
	 */
	private String encPaymentData;

	private String encKey;

	public PostalLocation getPartialShippingAddress() {
		return partialShippingAddress;
	}

	public void setPartialShippingAddress(PostalLocation partialShippingAddress) {
		this.partialShippingAddress = partialShippingAddress;
	}

	public String getEncPaymentData() {
		return encPaymentData;
	}

	public void setEncPaymentData(String encPaymentData) {
		this.encPaymentData = encPaymentData;
	}

	public String getEncKey() {
		return encKey;
	}

	public void setEncKey(String encKey) {
		this.encKey = encKey;
	}

}
