/*
 * Runs when the confirmation fade-out ends. It hides the question, Yes, No and divider views, then
 * starts the collapse through resizeUpAnimation.
 */
package com.pelvinex.checkout.widget;

import android.view.View;
import android.view.animation.Animation;

import com.pelvinex.internal.EmptyAnimationListener;

final class ExpandableHeader$2 extends EmptyAnimationListener {
	private ExpandableHeader header;

	ExpandableHeader$2(ExpandableHeader header) {
		super();
		this.header = header;
	}

	/**
	 * Hiding is needed because the fade-out does not fill after, so the views would otherwise
	 * return to full alpha.
	 */
	public final void onAnimationEnd(Animation animation) {
		header.mCloseConfirm.setVisibility(View.INVISIBLE);
		header.mYesButton.setVisibility(View.INVISIBLE);
		header.mNoButton.setVisibility(View.INVISIBLE);
		header.mDivider.setVisibility(View.INVISIBLE);
		header.resizeUpAnimation();
	}
}
