/*
 * Handler for the Yes button: only reports yesButtonPressed, so the header itself stays expanded.
 */
package com.pelvinex.checkout.widget;

import android.view.View;

final class ExpandableHeader$5 implements View.OnClickListener {
	private ExpandableHeader header;

	ExpandableHeader$5(ExpandableHeader header) {
		this.header = header;
	}

	public final void onClick(View v) {
		if (header.mListener != null) {
			header.mListener.yesButtonPressed();
		}
	}
}
