/*
 * Handles a click on the sign-in screen's forgot-password text by sending navigation event 24 to
 * Navigator and logging a "Forgot Password" analytics event.
 */
package com.pelvinex.internal;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {
    private SignInFragment outer;

    ForgotPasswordClickListener(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final void onClick(View view) {
        Navigator.getInstance().handleEvent(24);
        Analytics2.getInstance().trackEvent("Forgot Password");
    }
}
