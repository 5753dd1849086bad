/*
 * The Sign In button runs SignInFragment.signIn() and then logs a "Sign In" button click, whether
 * or not validation lets the request start.
 */
package com.pelvinex.internal;

import android.view.View;

final class SignInClickListener implements View.OnClickListener {
    private SignInFragment outer;

    SignInClickListener(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final void onClick(View view) {
        this.outer.signIn();
        Analytics2.getInstance().trackButtonClick("Sign In");
    }
}
