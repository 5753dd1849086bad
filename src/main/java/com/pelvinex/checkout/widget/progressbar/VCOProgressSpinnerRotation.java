package com.pelvinex.checkout.widget.progressbar;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/*
runnable that triggers after 300ms once we have started the setSweep animation with 400ms duration we want to
continue with the continuous rotation of the arc. This class will automatically be invoked by the postDelay method. This method will rotate the arc
continuously
*/
final class VCOProgressSpinnerRotation implements Runnable {
    private VCOProgressSpinner spinner;

    VCOProgressSpinnerRotation(VCOProgressSpinner loadingImageView) {
        this.spinner = loadingImageView;
    }

    @Override
    public final void run() {
        // The pivot is in pixels from the view's top-left corner, at the bitmap centre, so the
        // arcs spin in place.
        RotateAnimation mRotate = new RotateAnimation(0, 360, spinner.mCircleCentreX, spinner.mCircleCentreY);
        // Linear timing with restart gives a steady full turn every 400 ms, with no pause between
        // repeats.
        mRotate.setDuration(400);
        mRotate.setRepeatCount(Animation.INFINITE);
        mRotate.setRepeatMode(Animation.RESTART);
        mRotate.setFillAfter(true);
        mRotate.setInterpolator(new LinearInterpolator());
        spinner.startAnimation(mRotate);

    }
}
