/*
 * Runnable that the fragment's onSelected posts after a delay. It turns the fragment's progress
 * indicator on, then asks PaymentInstrumentService to edit the card, passing the card's own
 * billing address id.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

public class DelayedPaymentInstrumentSelect implements Runnable {

	private ReviewAndContinueFragment fragment;
	private SavedCard savedCard;

	DelayedPaymentInstrumentSelect(ReviewAndContinueFragment fragment, SavedCard savedCard) {
		this.fragment = fragment;
		this.savedCard = savedCard;
	}

	@Override
	public final void run() {
		fragment.setProgress(true);
		PaymentInstrumentService.getInstance().editCard(savedCard, savedCard.getBillingAddressId());
	}

}
