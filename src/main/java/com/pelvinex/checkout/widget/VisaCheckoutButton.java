/*
 * A sliding checkout button. A thumb view is dragged or slid with a ViewDragHelper whose
 * DragCallback writes mCardThumbPosition, mCardThumbDragOffset and mButtonState back into this
 * view, and onLayout then places the thumb and card art from that position and fades the logo.
 * When a settle ends at the right end, DragCallback marks the button UNLOCKED and calls
 * onButtonUnlocked, which calls the checkout listener and starts a LockTimer whose finish slides
 * the thumb back through lockButton. Non-animated buttons call the listener straight from a click
 * or touch-up. Event bus messages, received only while attached, set analytics variants and show,
 * hide or disable the button.
 */
package com.pelvinex.checkout.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CardArtCache;
import com.pelvinex.internal.EventMessage;
import com.pelvinex.internal.Analytics2;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.EventBus;
import com.pelvinex.internal.FingerprintManager;
import com.pelvinex.internal.UpdateListener;
import com.pelvinex.internal.VisaCheckoutManager;

public class VisaCheckoutButton extends RelativeLayout implements
		View.OnClickListener, UpdateListener {
	private static final String TAG = VisaCheckoutButton.class.getSimpleName();
	private static final float ANCHOR_POSITION = 0.75f;
	private float mCardThumbInitialMotionX;
	private float mCardThumbInitialMotionY;
	/**
	 * Pixels the thumb can travel, recomputed in every onLayout as parent width minus thumb width;
	 * for example a 300px button with a 60px thumb gives 240. DragCallback compares the position
	 * to this value to detect the unlocked end.
	 */
	int mCardThumbDragRange;
	/**
	 * Fraction of the range covered, left divided by range, set by DragCallback; on release above
	 * 0.75 the thumb settles at the far end.
	 */
	float mCardThumbDragOffset;
	/**
	 * Left edge of the thumb in pixels, 0 when locked; written during drags and read by onLayout
	 * to place the views.
	 */
	int mCardThumbPosition;
	private ImageView mExoCardArt, mExoLogo, mImgCoBranding;
	private View mImgSeparator, mExoBackground;
	View mExoCardThumb;
	/**
	 * Package-visible so DragCallback can change it; it changes only when a settle ends exactly at
	 * 0 or at the full range.
	 */
	ButtonState mButtonState = ButtonState.LOCKED;
	private ButtonType mButtonType = ButtonType.DEFAULT;
	private LockTimer mLockButtonTimer;
	private CheckoutWithVisaListener mCheckoutListener;
	private VisaButtonParams mParams;
	private View viewCardArtMock;
	/**
	 * Every drag and settle of the thumb runs through this helper; computeScroll keeps its settle
	 * animation going.
	 */
	final ViewDragHelper mDragHelper;
	private boolean isImpressionSent = false, isCardArtExists;

	/**
	 * Listener notified when the button launches Visa Checkout.
	 */
	public interface CheckoutWithVisaListener {
		void onClick();
	}

	public VisaCheckoutButton(Context context) {
		this(context, null);
		// A view built in code gets no onFinishInflate from an inflater, so it is called here to
		// look up the children and apply listeners, sizes and style before the first layout.
		onFinishInflate();
	}

	public VisaCheckoutButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VisaCheckoutButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Children are attached to this view now, so the findViewById calls below and in
		// onFinishInflate can find them.
		mInflater.inflate(R.layout.vco_express_checkout_button, this, true);

		mParams = new VisaButtonParams(getContext(), attrs);
		// The helper works on the inner layout with sensitivity 1.0, and its callback reads and
		// writes this view's package-visible fields.
		mDragHelper = ViewDragHelper.create((ViewGroup) findViewById(R.id.com_pelvinex_checkout_exo_button_layout), 1.0F, new DragCallback(this));
		setContentDescription(getContext().getResources().getString(R.string.vco_common_btn_visaCheckout));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered only while attached, so update() receives messages only while the button is
		// on screen.
		EventBus.getInstance().addObserver(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getInstance().removeObserver(this);
		// Cancelling the timer here keeps a pending LockTimer from calling lockButton after the
		// view is detached.
		stopTimer();
		VisaCheckoutManager.getInstance().clearCheckResults();
	}

	public void setButtonWidth(int buttonWidthDp) {
		mParams.setButtonWidthDp(getContext(), buttonWidthDp);
	}

	public void setButtonHeight(int buttonHeightDp) {
		mParams.setButtonHeightDp(getContext(), buttonHeightDp);

	}

	public void setAnimation(boolean isAnimation) {
		mParams.setAnimation(isAnimation);

	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(this);

		// When locked and the logo or background is tapped, an animated button only slides open
		// (the checkout starts once the settle reaches the end), while a static one launches at
		// once. Other clicks launch only for non-animated buttons.
		if (isEnabled()) {
			if (mButtonState.equals(ButtonState.LOCKED)
					&& (v.equals(mExoLogo) || v.equals(mExoBackground))) {
				if (mParams.isAnimation()) {
					unlockButton();
				} else {
					launchSDK();
				}
			} else if (!mParams.isAnimation()) {
				launchSDK();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Don't intercept this event if we're not enabled or not an animated
		// button
		if (!isEnabled() || !mParams.isAnimation())
			return false;

		final int action = MotionEventCompat.getActionMasked(ev);

		// Up or cancel ends any drag in progress so the next gesture starts fresh.
		if ((action == MotionEvent.ACTION_CANCEL)
				|| (action == MotionEvent.ACTION_UP)) {
			mDragHelper.cancel();
			return false;
		}

		boolean interceptTap = false;

		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mCardThumbInitialMotionX = x;
			mCardThumbInitialMotionY = y;
			// Claiming a down that lands on the thumb routes the rest of the gesture to
			// onTouchEvent, which is what lets a plain tap on the thumb unlock.
			interceptTap = mDragHelper.isViewUnder(this.mExoCardThumb, (int)x, (int)y);
			break;

		case MotionEvent.ACTION_MOVE:
			break;
		}

		return mDragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		try {
			int widthSize;
			int width;
			int height;

			// With a bounded width the button is measured at exact sizes from its params; an unset
			// width (-1) or one wider than offered is replaced by the offered width, e.g. a
			// configured width that converts to 400px against 320px available is stored as the dp
			// of 320px.
			if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
				widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
				width = AddressFormatter.dpToPx(getContext(), mParams.getButtonWidthDp());

				if (mParams.getButtonWidthDp() == -1 || width > widthSize) {
					// Need to set mParams.getButtonWidthDp(), now it's -1 or wrong value
					mParams.setButtonWidthDp(getContext(), (int) AddressFormatter.pxToDp(getContext(), widthSize));
					width = AddressFormatter.dpToPx(getContext(), mParams.getButtonWidthDp());
				}

				height = AddressFormatter.dpToPx(getContext(), mParams.getButtonHeightDp());
				width = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY); // update width
				height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
			} else {
				width = widthMeasureSpec;
				height = heightMeasureSpec;
			}

			super.onMeasure(width, height);
		} catch (Exception e) {
			// Any failure in the sizing above falls back to the specs the parent passed in.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// The range must be recomputed before placing the thumb, since DragCallback and
		// smoothSlideTo rely on it matching the current size.
		mCardThumbDragRange = getMeasuredWidth()
				- mExoCardThumb.getMeasuredWidth();

		mExoCardThumb.layout(mCardThumbPosition, 0,
				mCardThumbPosition + mExoCardThumb.getMeasuredWidth(),
				 mExoCardThumb.getMeasuredHeight()); //Thumb height

		//Card Art height not set by scale hence using mExoCardThumb height for calculation
		findViewById(R.id.com_pelvinex_checkout_exo_rl).layout(mCardThumbPosition - mCardThumbDragRange, 0, mCardThumbPosition,
				mExoCardThumb.getMeasuredHeight()); //Card Art height

		// Opacity drops as the thumb moves right: position 120 with range 240 gives alpha 0.5, and
		// the logo is fully transparent at the unlocked end.
		float adjustOpacity = (float) (1.0 - ((double) mCardThumbPosition / (double) mCardThumbDragRange));
		mExoLogo.setAlpha(adjustOpacity);

		if (isCoBrandingRequired()) {
			mImgSeparator.setAlpha(adjustOpacity);
			mImgCoBranding.setAlpha(adjustOpacity);
		}
	}

	/**
	 * Called by DragCallback when a settle stops at the right end. The timer is started after
	 * launching because launchSDK may stop it; 2000 is a CountDownTimer duration in milliseconds.
	 */
	final void onButtonUnlocked() {
		launchSDK();

		restartTimer(2000L);
	}

	private void restartTimer(long timeout) {
		if (mLockButtonTimer != null)
			mLockButtonTimer.cancel();

		// An existing timer is reused only when its duration matches; start() always counts down
		// again from the full duration.
		if (mLockButtonTimer == null || mLockButtonTimer.duration != timeout)
			mLockButtonTimer = new LockTimer(this, timeout);

		mLockButtonTimer.start();
	}

	private void launchSDK() {
		// Nothing happens without a listener. When the manager is initialized the lock timer is
		// also stopped, so a button left unlocked stays open until something else locks it.
		if (mCheckoutListener != null) {
			if (VisaCheckoutManager.getInstance().isInitialized()) {
				stopTimer(); // stoping timer
				CheckoutSession.getInstance().setViewMode("EXO");
				if(isCardArtExists) {Analytics2.getInstance().trackEvent(59, "Yes");}
			}

			Analytics2.getInstance().trackEvent(74, String.valueOf(FingerprintManager.getInstance().isFingerprintAvailable()));

			Analytics2.getInstance().setSource("VXO");

			mCheckoutListener.onClick();
		}
	}

	private void stopTimer() {
		if (mLockButtonTimer != null) {
			mLockButtonTimer.cancel();
		}
	}

	/**
	 * Only starts the slide back; the state becomes LOCKED when DragCallback sees the settle end
	 * at position 0. Called by LockTimer.onFinish and setEnabled(false).
	 */
	final void lockButton() {
		if (mButtonState != ButtonState.LOCKED)
			smoothSlideTo(0);
	}

	private void disableOrHidePaymentButton(boolean onlyHide) {
		// True keeps the button visible but removes the listener and disables it; false only makes
		// it invisible and keeps the listener.
		if (onlyHide) {
			this.setVisibility(View.VISIBLE);
			setCheckoutListener(null);
			setEnabled(false);
		} else {
			this.setVisibility(View.INVISIBLE);
		}
	}

	public void setCheckoutListener(CheckoutWithVisaListener callback) {
		mCheckoutListener = callback;
	}

	@Override
	public void setEnabled(boolean enabled) {

		// Only a false argument does anything: it reverts to the DEFAULT type before setListeners
		// so the background click is removed, slides the thumb home and applies the disabled
		// images. A true argument leaves the view unchanged.
		if (!enabled) {
			super.setEnabled(enabled);
			mButtonType = ButtonType.DEFAULT;
			lockButton();
			styleView();
			setListeners(mButtonType);
			mExoLogo.setEnabled(false);
		}
	}

	private void styleView() {
		if (isEnabled()) {
			setColorStyle(mParams.getColor());
		} else {
			mExoCardArt.setImageResource(R.drawable.com_pelvinex_checkout_button_backround_left_disabled);
			mExoBackground.setBackgroundResource(R.drawable.com_pelvinex_checkout_button_backround_right_disabled);
		}
	}

	private void setListeners(ButtonType type) {
		// set click listeners
		if (type.equals(ButtonType.ANIMATED)) {
			mExoBackground.setOnClickListener(this);
		} else {
			mExoBackground.setOnClickListener(null);
		}
		mExoLogo.setOnClickListener(this);
		mExoCardThumb.setOnClickListener(this);
	}

	public void setColorStyle(String colorResourceName) {
		setVisaLogoImage(colorResourceName);
		setCoBrandingImage(colorResourceName);

		// Names other than STANDARD and NEUTRAL still set the logo but leave the background as it
		// was.
		if (colorResourceName.equals("STANDARD")) {
			mExoBackground.setBackgroundResource(R.drawable.com_pelvinex_checkout_exo_bluebar);
		} else if (colorResourceName.equals("NEUTRAL")) {
			mExoBackground.setBackgroundResource(R.drawable.com_pelvinex_checkout_exo_graybar);
		}
	}

	private void setVisaLogoImage(String colorResourceName) {
		int imgID = 0;
		// With co-branding off, the else branch always runs: STANDARD picks the standard logo and
		// any other name the neutral one. The co-branded path narrows the logo to 50dp only for
		// the 34x154 and 47x213 sizes.
		if (isCoBrandingRequired()) {
			if ((mParams.getButtonHeightDp() == 34 && mParams.getButtonWidthDp() <= 154) || (mParams.getButtonHeightDp() == 47 && mParams.getButtonWidthDp() <= 213)) {
				/**
				 * Scale logo for 34x154 and 47x213 button size
				 */
				//setting logo width 50dp
				int logoWidth = AddressFormatter.dpToPixelSize(getContext(), 50);
				LayoutParams layoutParams = new LayoutParams(logoWidth, LayoutParams.MATCH_PARENT);
				mExoLogo.setLayoutParams(layoutParams);
				imgID = colorResourceName.equals("STANDARD") ? R.drawable.vco_white_icon
								: R.drawable.vco_blue_icon;
			}
		} else {
			imgID = colorResourceName.equals("STANDARD") ? R.drawable.com_pelvinex_checkout_button_logo
							: R.drawable.com_pelvinex_checkout_button_logo_neutral;
		}

		mExoLogo.setImageResource(imgID);
	}

	private void setCoBrandingImage(String colorResourceName) {
		int imgID = 0;

		// With co-branding off, the co-brand image and separator are always hidden.
		if (!isCoBrandingRequired()) {
			mImgCoBranding.setVisibility(View.GONE);
			mImgSeparator.setVisibility(View.GONE);
		} else {
			mImgCoBranding.setVisibility(View.VISIBLE);
			mImgSeparator.setVisibility(View.VISIBLE);

			String WalletName = getWalletName();

			if (colorResourceName.equals("STANDARD")
					&& WalletName.equals("Android_Pay"))
				imgID = R.drawable.vco_android_pay_vertical_icon;

			if (colorResourceName.equals("NEUTRAL")
					&& WalletName.equals("Samsung_pay"))
				imgID = R.drawable.vco_android_pay_vertical_icon;

			mImgCoBranding.setImageResource(imgID);
		}

	}

	private String getWalletName() {
		return "Android_Pay";
	}

	/**
	 * Co-branding is currently always off.
	 */
	private boolean isCoBrandingRequired() {
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		// A non-animated button consumes every event and launches on an enabled touch-up. A
		// disabled animated button consumes nothing, and an enabled animated one feeds every event
		// to the drag helper.
		if(!mParams.isAnimation()){
			if (this.isEnabled() && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
				launchSDK();
			}
		}else if (!this.isEnabled()) {
			consumed = false;
		} else {
			mDragHelper.processTouchEvent(event);

			boolean isOverCardThumb = false;

			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();

			isOverCardThumb = mDragHelper.isViewUnder(mExoCardThumb, (int)x, (int)y);

			switch (action & MotionEventCompat.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					mCardThumbInitialMotionX = x;
					mCardThumbInitialMotionY = y;
					break;
				}

				case MotionEvent.ACTION_MOVE: {
					// Disallow sliding the button around
					getParent().requestDisallowInterceptTouchEvent(true);
					// Once a move is seen, the parent is told not to steal the gesture so a
					// scrolling container cannot take over the drag.
					return true;
				}

				case MotionEvent.ACTION_UP:
					float dx = x - mCardThumbInitialMotionX;
					float dy = y - mCardThumbInitialMotionY;
					final int slop = mDragHelper.getTouchSlop();

					// A tap within the touch slop on the card thumb unlocks the button
					if (((dx * dx) + (dy * dy) < (slop * slop)) && isOverCardThumb) {
						unlockButton();
					}

					break;
			}

			// Events away from the thumb are left for other handlers.
			consumed = isOverCardThumb;
		}

		return consumed;
	}

	@Override
	public void computeScroll() {
		// Advances a running settle each frame; when it ends, DragCallback sees the drag state
		// turn idle and checks for the lock or unlock end.
		if (mDragHelper.continueSettling(true))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Hides the button when the manager reports the device is not supported, except in the
		// layout editor preview.
		if (this.isInEditMode() || VisaCheckoutManager.getInstance().isMinSdkSupported(getContext())) {
			super.onDraw(canvas);
		} else {
			this.setVisibility(RelativeLayout.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Views must be looked up first, since setListeners, setupDimensions, styleView and
		// setCardArt all use them.
		mExoCardThumb = findViewById(R.id.com_pelvinex_checkout_exo_card_thumb);
		mExoCardArt = (ImageView) findViewById(R.id.com_pelvinex_checkout_exo_card_art);

		mExoLogo = (ImageView) findViewById(R.id.com_pelvinex_checkout_exo_logo);
		mImgCoBranding = (ImageView) findViewById(R.id.vco_img_co_branding);
		mImgSeparator = findViewById(R.id.vco_logo_separator);

		mExoBackground = findViewById(R.id.com_pelvinex_checkout_exo_bg);
		viewCardArtMock = findViewById(R.id.vco_card_art_mock);

		setListeners(mButtonType);
		setupDimensions();
		styleView();
		setCardArt();
		
	}

	private void unlockButton() {
		// Offset 1 slides to padding plus the full range, where DragCallback will mark the button
		// unlocked.
		if (mButtonState != ButtonState.UNLOCKED)
			smoothSlideTo(1);
	}

	/**
	 *
	 * @param slideOffset Position to slide to
	 * @return whether the slide was started
	 */
	private boolean smoothSlideTo(float slideOffset) {
		final int leftBound = getPaddingLeft();
		// For example padding 0, range 240 and offset 1 give x = 240. A false result means the
		// helper started no animation, so nothing is invalidated.
		final int x = (int) (leftBound + (slideOffset * mCardThumbDragRange));

		boolean result = false;

		if (mDragHelper.smoothSlideViewTo(mExoCardThumb, x, mExoCardThumb.getTop())) {
			ViewCompat.postInvalidateOnAnimation(this);
			result = true;
		}

		return result;
	}

	private void everythingLooksGood() {
		this.setVisibility(RelativeLayout.VISIBLE);
		this.setClickable(true);
	}

	private void setupDimensions() {
		/*
		 * Card art width follows the configured card thumb width.
		 */
		int calculatedCardThumbWidth = AddressFormatter.dpToPx(getContext(), mParams.getButtonCardThumbWidth());
		// The card art is sized to the configured thumb width converted to pixels.
		ViewGroup.LayoutParams layoutParams = mExoCardArt.getLayoutParams();
		layoutParams.width = calculatedCardThumbWidth;
		mExoCardArt.setLayoutParams(layoutParams);

		/**
		 * Card art background space is 10px wider than the card art
		 */
		RelativeLayout.LayoutParams mockLayoutParams = new RelativeLayout.LayoutParams((calculatedCardThumbWidth + 10), LayoutParams.MATCH_PARENT);
		// The placeholder is 10px wider than the card art, fills the height and stays invisible.
		viewCardArtMock.setLayoutParams(mockLayoutParams);
		viewCardArtMock.setVisibility(View.INVISIBLE);
	}

	private void setCardArt() {
		final Drawable cardArt = CardArtCache.loadCardArt(getContext(), mParams.getColor());
		// The flag records whether the card art came from the cache; launchSDK and update use it
		// for analytics.
		isCardArtExists = CardArtCache.getFromFile();
        mExoCardArt.setImageDrawable(cardArt);
    }


	/**
	 * Handle messages mainly for updating UI
	 */
	@Override
	public void update(EventMessage eventMessage) {
		// Event 40 sends the impression analytics once per view, choosing the variant from card
		// art presence and animation, then shows the button on every 40. Events 41 and 45 pass
		// their boolean to disableOrHidePaymentButton; other ids are ignored.
		switch (eventMessage.getEventId()) {
			case 40:
				if (!isImpressionSent) {
					isImpressionSent = true;
					Analytics2.getInstance().trackEvent(74, String.valueOf(FingerprintManager.getInstance().isFingerprintAvailable()));

					if (isCardArtExists) {
						if (mParams.isAnimation()) {
							Analytics2.getInstance().setVariant("ANIMATED_CARD_ART");
						} else {
							Analytics2.getInstance().setVariant("STATIC_CARD_ART");
						}
					} else {
						if (mParams.isAnimation()) {
							Analytics2.getInstance().setVariant("ANIMATED_NO_CARD_ART");
						} else {
							Analytics2.getInstance().setVariant("STATIC_NO_CARD_ART");
						}

					}
				}

				everythingLooksGood();
				break;

			case 41:
			case 45:
				disableOrHidePaymentButton(eventMessage.getBooleanParam());
				break;
		}
	}
}
