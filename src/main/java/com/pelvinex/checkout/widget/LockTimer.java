package com.pelvinex.checkout.widget;

import android.os.CountDownTimer;

/**
 * This timer is internally associated with the button state.
 * <br><br>
 * A timer will start when button state becomes 'unlocked', and if user doesn't click on 'Visa Button'
 * before the timer ends then the timer automatically lock the button and reset button to its initial state.
 */
final class LockTimer extends CountDownTimer {
    private VisaCheckoutButton button;
    /**
     * Replaced by the constructor argument.
     */
    long duration = 2000;

    public LockTimer(VisaCheckoutButton button, long duration) {
        // The interval equals the duration. The only work is done in onFinish.
        super(duration,duration);
        this.button = button;
        this.duration = duration;
    }
    @Override
    public final void onTick(long millisUntilFinished) {

    }
    @Override
    public final void onFinish() {
      // Slides back only if the button is not already locked.
      button.lockButton();
    }
}
