/*
 * Restarts the fragment's spinner inside a pause of the given resettable. It stops the resettable,
 * starts the spinner view's animation, calls the fragment's stopSpinner, then starts the
 * resettable again, in that order.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

final class SpinnerRunnable implements Runnable {
    private BaseVisaFragment fragment;
    private Resettable resettable;

    SpinnerRunnable(BaseVisaFragment baseVisaFragment, Resettable resettable2) {
        fragment = baseVisaFragment;
        resettable = resettable2;
    }

    public void run() {
        resettable.onStop();
        ((VCOProgressSpinner) this.fragment.contentView.findViewById(R.id.spinner)).startAnimation();
        this.fragment.stopSpinner();
        resettable.onStart();
    }
}
