/*
 * Positive button of the retry dialog that the fragment shows when it receives event 23. Each
 * click sends another PaymentInstrumentService delete request for the card carried by that event.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

public class RetryDeletePaymentInstrumentListener implements DialogInterface.OnClickListener {
	
	private SavedCard savedCard;
	private ReviewAndContinueFragment fragment;
	
	RetryDeletePaymentInstrumentListener(ReviewAndContinueFragment fragment, SavedCard savedCard) {
		this.fragment = fragment;
		this.savedCard = savedCard;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		PaymentInstrumentService.getInstance().deleteCard(savedCard);
	}

}
