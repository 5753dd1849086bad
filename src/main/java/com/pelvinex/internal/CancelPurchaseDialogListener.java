/*
 * Handles the negative button of the add-a-card dialog. It signs the user out first and only then
 * tells the activity that the purchase was cancelled.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;

import com.pelvinex.checkout.VisaActivity;

public class CancelPurchaseDialogListener implements DialogInterface.OnClickListener{

	private ReviewAndContinueFragment fragment;

	
	CancelPurchaseDialogListener(ReviewAndContinueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        LoginManager.getInstance().signOut();
        VisaActivity.getInstance().purchaseCancelled();
	}
}
