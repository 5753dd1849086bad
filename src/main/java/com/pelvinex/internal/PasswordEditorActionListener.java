/*
 * Starts sign-in when the password keyboard's Done action fires.
 */
package com.pelvinex.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private SignInFragment outer;

    PasswordEditorActionListener(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action id does nothing. Returning false even after signIn() leaves the event
        // unconsumed, so TextView still applies its default Done handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.outer.signIn();
        }
        return false;
    }
}
