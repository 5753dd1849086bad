/*
 * Handles the positive button of the add-a-card dialog that the review screen shows for shell
 * accounts. It clears the activity back stack, stores the no-cards-on-file message as the shell
 * account error, then raises navigator event 9.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.R;

public class AddCardDialogListener implements DialogInterface.OnClickListener{

	private ReviewAndContinueFragment fragment;

	
	AddCardDialogListener(ReviewAndContinueFragment fragment) {
		this.fragment = fragment;
	}

	 @Override
	 public final void onClick(DialogInterface dialog, int which) {
		 // The back stack is cleared before navigating, so the screen reached through event 9 does
		 // not sit on top of the old stack.
		 VisaActivity.getInstance().clearBackStack();
		 CheckoutFlowData.getInstance().setShellAccountError(VisaActivity.getInstance().getString(R.string.vco_common_error_noCardsOnFile));
		 Navigator.getInstance().handleEvent(9);
	 }
}
