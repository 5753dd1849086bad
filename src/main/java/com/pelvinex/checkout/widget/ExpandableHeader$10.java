/*
 * Update listener for the collapse animation started by resizeUpAnimation: on each frame it writes
 * the animated height into the root layout's params and requests layout at once, so the new height
 * takes effect.
 */
package com.pelvinex.checkout.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class ExpandableHeader$10 implements ValueAnimator.AnimatorUpdateListener {
	private ExpandableHeader header;

	ExpandableHeader$10(ExpandableHeader header) {
		this.header = header;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		Integer val = (Integer) animation.getAnimatedValue();
		ViewGroup.LayoutParams lp = header.mRootLayout.getLayoutParams();
		lp.height = val;
		header.mRootLayout.requestLayout();
	}
}
