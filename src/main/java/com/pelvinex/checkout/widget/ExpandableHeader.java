/*
 * Header bar that inflates its own layout with a logo, left and right navigation buttons, progress
 * views and a close-confirmation row made of a question, Yes, No and a divider. Pressing close
 * (the right button, when expandable) or back grows the root layout from mHeaderHeight to
 * mMaxHeight, then fades the confirmation row in. Pressing No, or back a second time, fades the
 * row out and then shrinks the layout back. Each stage is chained through animation listener
 * classes in this package, which is why several fields are package-private. Progress is reported
 * to the ExpandableHeader$ExpandableHeaderListener and the ExpandableHeader$NavigationListener.
 */
package com.pelvinex.checkout.widget;

import com.pelvinex.checkout.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class ExpandableHeader extends RelativeLayout {
	/**
	 * Off by default; while it is false, the right button only notifies the navigation listener
	 * and never expands the header.
	 */
	boolean isExpandable = false;
	/**
	 * Collapsed height in pixels, set from dp by setMinHeight.
	 */
	private int mHeaderHeight;
	private View mView;
	private ImageButton mLeftNavBtn;

	private boolean disableProgress;

	/**
	 * True only between a back-triggered expand and the next collapse, which makes
	 * backButtonPressed alternate between expanding and collapsing.
	 */
	private boolean backPressed = false;
	/**
	 * Expanded height in pixels; it stays 0 until setMaxHeight is called, so expanding before that
	 * animates the height toward 0.
	 */
	private int mMaxHeight;
	ExpandableHeader$ExpandableHeaderListener mListener;
	ExpandableHeader$NavigationListener mNavListener;
	RelativeLayout mRootLayout;
	Button mNoButton;
	TextView mCloseConfirm;
	TextView mYesButton;
	ImageButton mRightNavBtn;
	View mDivider;
	private ImageView mLogo;

	public ExpandableHeader(final Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mView = inflate(context, R.layout.vco_checkout_header, this);

		// Only index 1, the background, is read; that drawable is moved onto the inner root
		// layout.
		int[] attrs2 = { android.R.attr.id,
				android.R.attr.background, android.R.attr.layout_width,
				android.R.attr.layout_height };
		TypedArray ta = context.obtainStyledAttributes(attrs, attrs2);
		final Drawable background = ta.getDrawable(1);
		ta.recycle();

		mRootLayout = (RelativeLayout) findViewById(R.id.vco_header_rootLayout);
		// The View constructor already passed the XML background to the setBackground override
		// while mRootLayout was still null, so it was skipped there and is applied here instead.
		mRootLayout.setBackground(background);
		mNoButton = (Button) findViewById(R.id.vco_close_btn_no);
		mLogo = (ImageView) findViewById(R.id.vco_close_iv_logo);
		mRightNavBtn = (ImageButton) findViewById(R.id.vco_header_right_btn);
		mLeftNavBtn = (ImageButton) findViewById(R.id.vco_header_left_btn);
		mCloseConfirm = (TextView) findViewById(R.id.vco_close_tv_confirm);
		mDivider = findViewById(R.id.vco_close_view_line);
		mYesButton = (TextView) findViewById(R.id.vco_close_btn_yes);

		// handle onclick event here
		mRightNavBtn.setOnClickListener(new ExpandableHeader$3(this));

		// handle onclick event here
		mLeftNavBtn.setOnClickListener(new ExpandableHeader$1(this));

		// handle onclick event here
		mNoButton.setOnClickListener(new ExpandableHeader$4(this));

		// handle onclick event here
		mYesButton.setOnClickListener(new ExpandableHeader$5(this));
		// Only the question text is hidden here; the other confirmation views keep whatever
		// visibility the inflated layout gives them.
		mCloseConfirm.setVisibility(View.INVISIBLE);
		// 55 dp is the collapsed height, for example 110 px at density 2.0; this call also sets
		// the root layout's height.
		setMinHeight(55);
	}

	final void fadeOutAnimation() {
		// Reset here so that a collapse started from the No button also makes the next back press
		// expand the header.
		backPressed = false;
		// fade out
		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(0);
		fadeOut.setDuration(233);

		// One Animation instance drives all four views.
		mCloseConfirm.startAnimation(fadeOut);
		mYesButton.startAnimation(fadeOut);
		mNoButton.startAnimation(fadeOut);
		mDivider.startAnimation(fadeOut);
		// When this fade ends, ExpandableHeader$2 hides the views and starts the collapse.
		fadeOut.setAnimationListener(new ExpandableHeader$2(this));
	}

	public void setMinHeight(int dp) {
		// applyDimension multiplies dp by the display density and the cast truncates: 55 dp at
		// density 1.5 is 82.5, stored as 82 px.
		int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
		mHeaderHeight = pixels;
		// Only the params are changed, so the new height shows at the next layout pass.
		ViewGroup.LayoutParams lp = mRootLayout.getLayoutParams();
		lp.height = mHeaderHeight;
	}

	public void resizeUpAnimation() {
		mRootLayout.setPivotX(0);
		mRootLayout.setPivotY(0);
		// Animates from the expanded to the collapsed height over 400 ms; ExpandableHeader$10
		// applies each value and ExpandableHeader$6 restores the right button at the end.
		ValueAnimator anim = ValueAnimator.ofInt(mMaxHeight, mHeaderHeight);
		anim.setDuration(400);
		anim.addUpdateListener(new ExpandableHeader$10(this));
		anim.start();
		anim.addListener(new ExpandableHeader$6(this));
	}

	public void backButtonPressed() {
		// Second back press: collapse the header and report it as a No answer.
		if (backPressed) {
			fadeOutAnimation();
			if (mListener != null) {
				mListener.noButtonPressed();
			}
			backPressed = false;
		} else {
			// First back press: expand the header and ask for confirmation.
			backPressed = true;
			expandHeader();
		}
	}

	/**
	 *
	 * Expands header with confirmation question for close "vco' overlay view.
	 */
	final void expandHeader() {
		mView.announceForAccessibility(getResources().getString(R.string.vco_common_accesibility_close_vco_overlay));
		// The close button stays hidden while the header is expanded; ExpandableHeader$6 shows it
		// again after the collapse.
		mRightNavBtn.setVisibility(INVISIBLE);
		resizeDownAnimation();
		if (mListener != null) {
			mListener.closeButtonPressed();
		}
	}

	public void resizeDownAnimation() {
		mRootLayout.setPivotX(0);
		mRootLayout.setPivotY(0);
		// Created on the calling thread, so the layout requests from ExpandableHeader$7 run on
		// that thread's looper.
		final Handler handler = new Handler();
		if (mListener != null) {
			mListener.endOfDownAnimation();
		}
		// Grows from mHeaderHeight to mMaxHeight over 400 ms; ExpandableHeader$9 calls fadeIn when
		// the animation ends.
		ValueAnimator anim = ValueAnimator.ofInt(mHeaderHeight, mMaxHeight);
		anim.setDuration(400);
		anim.addUpdateListener(new ExpandableHeader$7(this, handler));
		anim.start();
		anim.addListener(new ExpandableHeader$9(this));
	}

	final void fadeIn() {
		// build animation
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(400);
		// Keeps the views at full alpha after the fade ends.
		fadeIn.setFillAfter(true);
		// Animations
		mCloseConfirm.startAnimation(fadeIn);
		mNoButton.startAnimation(fadeIn);
		mYesButton.startAnimation(fadeIn);
		mDivider.startAnimation(fadeIn);
		// The views are made visible right after the fade starts so they show while it runs, since
		// the fade-out left them invisible.
		mCloseConfirm.setVisibility(VISIBLE);
		mYesButton.setVisibility(VISIBLE);
		mNoButton.setVisibility(VISIBLE);
		mDivider.setVisibility(VISIBLE);
	}

	public void setMaxHeight(int height) {
		mMaxHeight = height;
	}

	public void setExpandableHeaderListener(ExpandableHeader$ExpandableHeaderListener listener) {
		mListener = listener;
	}

	public void setNavigationListener(ExpandableHeader$NavigationListener listener) {
		mNavListener = listener;
	}

	/**
	 * An overload taking a color, not an override; it colors only the root layout.
	 */
	public void setBackground(int color) {
		if (mRootLayout != null) {
			mRootLayout.setBackgroundColor(color);
		}
	}

	@Override
	public void setBackgroundResource(int backgroundRes) {
		// Redirects the background to the root layout, and is skipped if called before init has
		// found that layout.
		if (mRootLayout != null) {
			mRootLayout.setBackgroundResource(backgroundRes);
		}
	}

	@Override
	public void setBackground(Drawable backhround) {
		// The View constructor calls this with the XML background before init runs, when
		// mRootLayout is still null.
		if (mRootLayout != null) {
			mRootLayout.setBackground(backhround);
		}
	}

	public void setHeaderImage(Bitmap bitmap) {
		mLogo.setImageBitmap(bitmap);
	}

	public void setHeaderImage(int resourceId) {
		mLogo.setImageResource(resourceId);
	}

	/**
	 * displays back arrow to auto navigate back
	 */
	public void setDisplayHomeAsUpEnabled(boolean enable) {
		// true shows the back arrow image; false uses GONE so the button takes no space.
		if (enable) {
			mLeftNavBtn.setVisibility(View.VISIBLE);
			mLeftNavBtn.setImageResource(R.drawable.com_pelvinex_checkout_img_back_arrow);
		} else {
			mLeftNavBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * displays close button
	 */
	public void showRightNavigation(boolean enable) {
		if (enable) {
			mRightNavBtn.setVisibility(View.VISIBLE);
			mRightNavBtn.setImageResource(R.drawable.vco_rc_close);
		} else {
			mRightNavBtn.setVisibility(View.GONE);
		}
	}

	public boolean isProgressDisable() {
		return disableProgress;
	}

	public void setProgressDisable(boolean headerProgress) {
		this.disableProgress = headerProgress;
		// Disabling hides both the streamer and the progress container; enabling shows only the
		// streamer, so the container stays hidden until showProgress is called.
		if (headerProgress) {
			mView.findViewById(R.id.com_pelvinex_checkout_v_gold_streamer).setVisibility(View.GONE);
			mView.findViewById(R.id.com_pelvinex_checkout_ll_progress_bar_container).setVisibility(View.GONE);
		} else {
			mView.findViewById(R.id.com_pelvinex_checkout_v_gold_streamer).setVisibility(View.VISIBLE);
		}
	}

	public void setHeader(String walletType) {
		// Replaces the logo with text formatted from a string resource, with walletType as its
		// argument.
		mView.findViewById(R.id.vco_close_iv_logo).setVisibility(View.GONE);
		mView.findViewById(R.id.vco_dynamic_header_text).setVisibility(View.VISIBLE);
		TextView dynamicHeader = (TextView) mView.findViewById(R.id.vco_dynamic_header_text);
		String str = this.getResources().getString(R.string.vco_we_header_wallet_unavailable, walletType);
		dynamicHeader.setText(str);

	}

	public void showProgressBar(boolean show) {
		// Ignored while progress is disabled, so it cannot undo setProgressDisable(true).
		if (!disableProgress) {
			mView.findViewById(R.id.com_pelvinex_checkout_v_gold_streamer).setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void showWatermark(boolean show) {
		// Not gated by disableProgress.
		mView.findViewById(R.id.com_pelvinex_checkout_sandbox_watermark_layout).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showProgress(boolean show) {
		if (!disableProgress) {
			mView.findViewById(R.id.com_pelvinex_checkout_ll_progress_bar_container).setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public boolean isExpandable() {
		return isExpandable;
	}

	/**
	 * Read by ExpandableHeader$3 on each tap of the right button.
	 */
	public void setExpandable(boolean canExpand) {
		this.isExpandable = canExpand;
	}

}
