package com.pelvinex.checkout.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Moves the thumb and writes the button's position, offset and state fields.
 */
final class DragCallback extends ViewDragHelper.Callback {
    private VisaCheckoutButton button;
    /**
     * 0 is ViewDragHelper.STATE_IDLE.
     */
    private int lastDragState = 0;

    DragCallback(VisaCheckoutButton button) {
        super();
        this.button = button;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);

        int prevState = lastDragState;
        lastDragState = state;

        // A rest between the ends changes no state. onButtonUnlocked fires only on the LOCKED to
        // UNLOCKED change.
        if (((prevState == ViewDragHelper.STATE_SETTLING)
                && (state == ViewDragHelper.STATE_IDLE))
                || ((prevState == ViewDragHelper.STATE_DRAGGING)
                && (state == ViewDragHelper.STATE_IDLE))) {
                /*
                 * We've just settled: did we reach an end state?
				 * If so, tell the view we've snapped into a particular
				 * position
				 */

            if (button.mCardThumbPosition == 0
                    && button.mButtonState != ButtonState.LOCKED) {
                button.mButtonState = ButtonState.LOCKED;

            } else if (button.mCardThumbPosition == button.mCardThumbDragRange
                    && button.mButtonState != ButtonState.UNLOCKED) {
                button.mButtonState = ButtonState.UNLOCKED;
                button.onButtonUnlocked();

            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (changedView == button.mExoCardThumb) {
            /*
             * They've dragged the slider around
			 * This means we need to reposition the card art accordingly
			 * (without modifying top)
			 */
            button.mCardThumbPosition = left;
            // E.g. left 165 of range 220 gives 0.75.
            button.mCardThumbDragOffset = (float) left / (float) button.mCardThumbDragRange;
            button.requestLayout();  // Important. This will notify onLayout to set position of views
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xVel, float yVel) {
        if (releasedChild == button.mExoCardThumb) {

		 /* A leftward fling released near the unlocked end is ignored
		 */

            if (xVel < 0 && (button.mCardThumbPosition >= (button.mCardThumbDragRange - button.mDragHelper.getTouchSlop()))) {
                return;
            }

		/*
		 * Settle at the unlocked end or back at the start
		 */
            final int paddingLeft = button.getPaddingLeft();
            int paddingDiff = paddingLeft;

            // A rightward fling, or any release past 0.75 of the range, goes to the unlocked end.
            // E.g. a release at 170 of 220 (0.77) settles at padding + 220.
            if ((xVel > 0) || (xVel == 0 && button.mCardThumbDragOffset > 0.75F)
                    || (xVel < 0 && button.mCardThumbDragOffset > 0.75F)) {
                paddingDiff += button.mCardThumbDragRange;
            }

            button.mDragHelper.settleCapturedViewAt(paddingDiff, releasedChild.getTop());

            button.invalidate();
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return (child == button.mExoCardThumb) ? button.mCardThumbDragRange
                : super.getViewHorizontalDragRange(child);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return (child == button.mExoCardThumb);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        int result;

        if (child == button.mExoCardThumb) {
            final int paddingLeft = button.getPaddingLeft();
            // Despite the name, this is the largest left the thumb may take: button width minus
            // thumb width.
            final int paddingRight = button.getWidth() - button.mExoCardThumb.getWidth();

		/* Don't allow the slide the go past the allowable range */
            if (!button.mButtonState.equals(ButtonState.UNLOCKED))
                result = Math.min(Math.max(left, paddingLeft), paddingRight);
            else
                result = paddingRight;
        } else {
            result = super.clampViewPositionHorizontal(child, left, dx);
        }

        return result;
    }
}
