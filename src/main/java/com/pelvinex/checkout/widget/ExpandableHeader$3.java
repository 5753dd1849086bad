/*
 * Handler for the right (close) button: calls rightNavPressed whenever a listener is set, and
 * expands the header only when isExpandable is true.
 */
package com.pelvinex.checkout.widget;

import android.view.View;

final class ExpandableHeader$3 implements View.OnClickListener {
	private ExpandableHeader header;

	ExpandableHeader$3(ExpandableHeader header) {
		this.header = header;
	}

	public final void onClick(View v) {
		if (header.mNavListener != null) {
			header.mNavListener.rightNavPressed();
		}
		if (header.isExpandable) {
			header.expandHeader();
		}

	}
}
