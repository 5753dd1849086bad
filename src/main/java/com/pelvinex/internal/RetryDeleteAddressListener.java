/*
 * Positive button of the retry dialog that the fragment shows when it receives event 25. Each
 * click asks AddressManager to delete the same address again, which is the address carried by that
 * event.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;

public class RetryDeleteAddressListener implements DialogInterface.OnClickListener {
	
	private BillingAddress2 billingAddress;
	private ReviewAndContinueFragment fragment;
	
	RetryDeleteAddressListener(ReviewAndContinueFragment fragment, BillingAddress2 billingAddress) {
		this.fragment = fragment;
		this.billingAddress = billingAddress;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		AddressManager.getInstance().deleteAddress(billingAddress);
	}

}
