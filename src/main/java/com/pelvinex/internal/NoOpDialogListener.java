/*
 * Dialog button listener whose click does nothing; the fragment passes it as the second button of
 * the retry-delete-address dialog.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener{
	
	private ReviewAndContinueFragment fragment;
	
	NoOpDialogListener(ReviewAndContinueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}
