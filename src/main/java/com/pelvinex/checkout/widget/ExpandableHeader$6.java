/*
 * Runs when the collapse animation ends: shows the right navigation button again, which
 * expandHeader hid, and reports endOfUpAnimation to the header listener.
 */
package com.pelvinex.checkout.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ExpandableHeader$6 extends AnimatorListenerAdapter {
	private ExpandableHeader header;

	ExpandableHeader$6(ExpandableHeader header) {
		super();
		this.header = header;
	}

	public final void onAnimationEnd(Animator animation) {
		header.mRightNavBtn.setVisibility(View.VISIBLE);
		if (header.mListener != null) {
			header.mListener.endOfUpAnimation();
		}
	}
}
