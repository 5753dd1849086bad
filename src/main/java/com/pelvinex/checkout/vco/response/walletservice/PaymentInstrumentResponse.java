/*
 * ServiceResponse carrying one SavedCard through a getter and setter.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

public class PaymentInstrumentResponse extends ServiceResponse {

	private static final long serialVersionUID = 0x10384L;

	public SavedCard getPaymentInstrument() {
		return paymentInstrument;
	}

	public void setPaymentInstrument(SavedCard paymentInstrument) {
		this.paymentInstrument = paymentInstrument;
	}

	/**
	 * Declared after its accessors, which has no effect; it stays null until setPaymentInstrument
	 * is called.
	 */
	private SavedCard paymentInstrument;
}
