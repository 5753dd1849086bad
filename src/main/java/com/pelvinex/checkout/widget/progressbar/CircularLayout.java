/*
 * Draws a circular reveal over a RelativeLayout's content. startCircularReveal adds a translucent
 * square child behind the others, animates it through ViewAnimationUtils and starts the animator
 * after a posted delay. drawChild wraps each child's drawing in a canvas transform from
 * ViewAnimationUtils. When the animation ends, a listener hides and detaches the child held in
 * view.
 */
package com.pelvinex.checkout.widget.progressbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.R;

/**
 * RelativeLayout with a circular reveal animation.
 *
 */

public class CircularLayout extends RelativeLayout implements
		ViewAnimationUtils.CircularRevealCallback {

	/**
	 * Child added by the latest reveal; the end listener reads it when the animation finishes.
	 */
	View view;
	private ViewAnimationUtils mViewAnimationUtils;
	private Context mContext;

	public static int DURATION_CIRCULAR = 450;
	/**
	 * Milliseconds that postDelayed waits before the Runnable starts the animator.
	 */
	public static int DURATION_CIRCULAR_START_DELAY = 45;

	public CircularLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mViewAnimationUtils = new ViewAnimationUtils(this);
	}

	public CircularLayout(Context context) {
		super(context);
		mContext = context;
		mViewAnimationUtils = new ViewAnimationUtils(this);
	}

	public CircularLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each constructor sets mContext and mViewAnimationUtils, and both drawChild and the
		// reveal use them.
		mContext = context;
		mViewAnimationUtils = new ViewAnimationUtils(this);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// The finally block restores the canvas even if drawing throws, so one child's transform
		// never reaches its siblings.
		try {
			canvas.save();
			mViewAnimationUtils.transform(canvas, child);

			return super.drawChild(canvas, child, drawingTime);

		} finally {
			canvas.restore();
		}
	}

	@Override
	public void startCircularReveal(int duration) {
		startCircularAnimation(duration);

	}

	/**
	 * Start circular reveal animation revealing radially from the center of
	 * this layout.
	 */
	private void startCircularAnimation(int duration) {

		final int width = getWidth();
		final int height = getHeight();

		// create a view to reveal radially from center (like a ball)
		view = new View(mContext);
		// Index 0 puts the reveal view first in drawing order, beneath the existing children.
		addView(view, 0);
		// Both sides use the width, so the view is a square.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, width);

		view.setLayoutParams(layoutParams);

		view.setBackgroundColor(mContext.getResources().getColor(
				R.color.vco_color_cta_circular_layout));
		view.setAlpha(new Float(0.9));

		final int x = width / 2;
		final int y = height / 2;

		// hypot(100, 50) is about 111.8, a fixed end radius whatever the layout's size.
		final float endRadius = (float) Math.hypot(100, 50);

		ViewAnimationUtils.CircularRevealState circularRevealState = new ViewAnimationUtils.CircularRevealState(view,
				x, y, endRadius, x);
		ObjectAnimator animator = mViewAnimationUtils
				.createAnimator(circularRevealState);
		// The software-layer adapter is added only when the layout is not already using a software
		// layer.
		if (View.LAYER_TYPE_SOFTWARE != getLayerType()) {
			animator.addListener(new ViewAnimationUtils.ChangeViewLayerTypeAdapter(
					circularRevealState, View.LAYER_TYPE_SOFTWARE));
		}
		animator.setInterpolator(new FastOutLinearInInterpolator());
		animator.setDuration(duration);

		animator.addListener(new CircularLayout$4(this));
		postDelayed(new CircularLayout$1(this, animator), DURATION_CIRCULAR_START_DELAY);

	}

	public ViewAnimationUtils getViewAnimationUtils() {
		return mViewAnimationUtils;
	}
}
