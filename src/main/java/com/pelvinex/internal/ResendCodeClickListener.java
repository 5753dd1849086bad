/*
 * Handles taps on the resend button. It passes a new ResendCodeCallback to the fragment's
 * revealContent, then logs a "Get New Reset Code" analytics event.
 */
package com.pelvinex.internal;

import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener {
    final VerificationCodeFragment fragment;

    ResendCodeClickListener(VerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.revealContent(new ResendCodeCallback(this));
        Analytics2.getInstance().trackEvent("Get New Reset Code");
    }
}
