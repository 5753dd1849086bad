/*
 * ServiceResponse holding an intent id, lists of saved cards and shipping addresses, a merchant
 * configuration and card art. The two list getters never return null: they create empty lists on
 * first read, so callers can add to them directly.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardArt2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.internal.MerchantConfig;

import java.util.ArrayList;
import java.util.List;

public class IntentCreateResponse extends ServiceResponse {

	private static final long serialVersionUID = 0x10384L;

	private List<SavedCard> paymentInstrument;
	private List<BillingAddress2> shippingAddress;
	private String intentId;
	private MerchantConfig merchantConfig;
	private CardArt2 cardArt;
	
	
	public String getIntentId() {
		return intentId;
	}

	public void setIntentId(String intentId) {
		this.intentId = intentId;
	}

	/**
	 * Plural getter over a singular field; setPaymentInstrument replaces the list, after which
	 * this returns that list, or a new empty one if null was set.
	 */
	public List<SavedCard> getPaymentInstruments() {
		if (paymentInstrument == null) {
			paymentInstrument = new ArrayList<SavedCard>();
		}
		return paymentInstrument;
	}

	public void setPaymentInstrument(List<SavedCard> paymentInstrument) {
		this.paymentInstrument = paymentInstrument;
	}

	/**
	 * No setter exists for shipping addresses, so adding to the returned list is the only way to
	 * fill it.
	 */
	public List<BillingAddress2> getShippingAddresses() {
		if (shippingAddress == null) {
			shippingAddress = new ArrayList<BillingAddress2>();
		}
		return shippingAddress;
	}

	public MerchantConfig getMerchantConfig() {
		return merchantConfig;
	}

	public void setMerchantConfig(MerchantConfig merchantConfig) {
		this.merchantConfig = merchantConfig;
	}

	public CardArt2 getCardArt() {
		return cardArt;
	}

	public void setCardArt(CardArt2 cardArt) {
		this.cardArt = cardArt;
	}

	
}
