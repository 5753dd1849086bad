package com.pelvinex.checkout.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ExpandableHeader$6 extends AnimatorListenerAdapter {
	private ExpandableHeader outer;

	ExpandableHeader$6(ExpandableHeader header) {
		super();
		this.outer = header;
	}

	/**
	 * Collapse finished. Shows the close button that expandHeader hid, then reports
	 * endOfUpAnimation.
	 */
	public final void onAnimationEnd(Animator animation) {
		outer.mRightNavBtn.setVisibility(View.VISIBLE);
		if (outer.mListener != null) {
			outer.mListener.endOfUpAnimation();
		}
	}
}
