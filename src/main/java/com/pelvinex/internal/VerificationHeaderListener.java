/*
 * Logs analytics for the header's Close, No and Yes buttons and toggles the verification screen's
 * containerLayout as the header animates. No and the end of a down animation make the container
 * invisible; the end of an up animation makes it visible and fades it in over 233 ms. Yes flushes
 * analytics, logs "Yes" and reports the purchase as completed with a null argument, the same
 * handling the review screen's header listener uses.
 */
package com.pelvinex.internal;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.widget.ExpandableHeader$ExpandableHeaderListener;

/**
 * Listener for the <code>ExpandableHeader</code> of the verification code screen.
 */
final class VerificationHeaderListener implements ExpandableHeader$ExpandableHeaderListener {
    private VerificationCodeFragment fragment;

    VerificationHeaderListener(VerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void closeButtonPressed() {
        Analytics2.getInstance().trackEvent("Close");
    }

    @Override
    public final void noButtonPressed() {
        Analytics2.getInstance().trackEvent("No");
        // The container is hidden right away on No, as well as again at the end of the down
        // animation.
        fragment.containerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void endOfDownAnimation() {
        fragment.containerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void yesButtonPressed() {
        Analytics2.getInstance().flush();
        Analytics2.getInstance().trackEvent("Yes");
        VisaActivity.getInstance().purchaseCompleted(null);
    }

    @Override
    public final void endOfUpAnimation() {
        fragment.containerLayout.setVisibility(View.VISIBLE);
        Animation animFadein = AnimationUtils.loadAnimation(fragment.getContext(),
                R.anim.vco_fade_in);

        animFadein.setStartOffset(0);
        animFadein.setDuration(233L);

        fragment.containerLayout.startAnimation(animFadein);
        fragment.containerLayout.setVisibility(View.VISIBLE);
    }

}
