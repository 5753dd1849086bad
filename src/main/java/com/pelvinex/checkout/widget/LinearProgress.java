/*
 * Shows a two-bar progress strip inflated from a layout into this RelativeLayout; startAnimation
 * slides both child views right by the full screen width, the second one starting slightly later.
 */
package com.pelvinex.checkout.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.R;

public class LinearProgress extends RelativeLayout {

    private View mView;
    private View mGreyView;
    private View mGoldebView;

    public LinearProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mView = inflate(context, R.layout.vco_linear_progress, this);
        mGreyView = findViewById(R.id.vco_view2);
        mGoldebView = findViewById(R.id.vco_view1);
    }


    public void startAnimation() {

        // The screen width is read through the Activity's display, so this view's context must be
        // an Activity or the cast fails.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        TranslateAnimation greyViewAnimation = new TranslateAnimation(0f, width, 0f, 0f);
        greyViewAnimation.setDuration(267);
        greyViewAnimation.setFillAfter(true);
        mGreyView.startAnimation(greyViewAnimation);

        TranslateAnimation goldViewAnimation = new TranslateAnimation(0f, width, 0f, 0f);
        // Starting 67 ms later and running 300 ms, this bar ends at 367 ms, 100 ms after the grey
        // one; fillAfter keeps both bars at their end position.
        goldViewAnimation.setStartOffset(67);
        goldViewAnimation.setDuration(300);
        goldViewAnimation.setFillAfter(true);
        mGoldebView.startAnimation(goldViewAnimation);
    }

}
