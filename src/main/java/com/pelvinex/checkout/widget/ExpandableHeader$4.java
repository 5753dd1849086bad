package com.pelvinex.checkout.widget;

import android.view.View;

final class ExpandableHeader$4 implements View.OnClickListener {
	private ExpandableHeader outer;

	ExpandableHeader$4(ExpandableHeader header) {
		this.outer = header;
	}

	/**
	 * The listener hears "No" right away, before the fade and collapse finish.
	 */
	public final void onClick(View v) {
		outer.fadeOutAnimation();
		if (this.outer.mListener != null) {
			this.outer.mListener.noButtonPressed();
		}
	}
}
