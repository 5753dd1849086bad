/*
 * Handler for the No button: starts the fade-out that collapses the header, then reports
 * noButtonPressed to the header listener if one is set.
 */
package com.pelvinex.checkout.widget;

import android.view.View;

final class ExpandableHeader$4 implements View.OnClickListener {
	private ExpandableHeader header;

	ExpandableHeader$4(ExpandableHeader header) {
		this.header = header;
	}

	public final void onClick(View v) {
		header.fadeOutAnimation();
		if (this.header.mListener != null) {
			this.header.mListener.noButtonPressed();
		}
	}
}
