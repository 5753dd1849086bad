/*
 * Update listener for the expand animation started by resizeDownAnimation. On each frame it sets
 * the root layout's height to the animated value. It then posts ExpandableHeader$7$3 to the given
 * Handler, so the layout request runs as a later message on that handler's thread; the header
 * field is package-private for that class.
 */
package com.pelvinex.checkout.widget;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.ViewGroup;

final class ExpandableHeader$7 implements ValueAnimator.AnimatorUpdateListener {
	private Handler handler;
	final ExpandableHeader header;

	ExpandableHeader$7(ExpandableHeader header, Handler handler) {
		this.header = header;
		this.handler = handler;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		Integer val = (Integer) animation.getAnimatedValue();
		ViewGroup.LayoutParams lp = header.mRootLayout.getLayoutParams();
		lp.height = val;
		handler.post(new ExpandableHeader$7$3(this));
	}
}
