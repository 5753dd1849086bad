/*
 * Click handler for the left navigation button: calls the navigation listener's leftNavPressed,
 * and does nothing when no listener is set.
 */
package com.pelvinex.checkout.widget;

import android.view.View;

final class ExpandableHeader$1 implements View.OnClickListener {
	private ExpandableHeader header;

	ExpandableHeader$1(ExpandableHeader header) {
		this.header = header;
	}

	public final void onClick(View v) {
		if (header.mNavListener != null) {
			header.mNavListener.leftNavPressed();
		}
	}
}
