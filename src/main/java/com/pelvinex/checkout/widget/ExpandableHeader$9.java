/*
 * Runs when the expand animation ends and fades in the confirmation views through fadeIn, so they
 * appear only at full height.
 */
package com.pelvinex.checkout.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ExpandableHeader$9 extends AnimatorListenerAdapter {
	private ExpandableHeader header;

	ExpandableHeader$9(ExpandableHeader header) {
		super();
		this.header = header;
	}

	public final void onAnimationEnd(Animator animation) {
		header.fadeIn();
	}
}
