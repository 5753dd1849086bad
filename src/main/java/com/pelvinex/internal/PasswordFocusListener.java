/*
 * Keeps SignInFragment.password in step with the password field on every focus change, validates
 * it only when focus leaves a non-empty field, and refreshes the hint label for the new focus
 * state.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.R;

final class PasswordFocusListener extends AbstractFocusChangeListener {
    private SignInFragment outer;

    PasswordFocusListener(SignInFragment signInFragment) {
        super(signInFragment);
        this.outer = signInFragment;
    }

    @Override
    public final void onFocusStateChanged(boolean hasFocus) {
        this.outer.password = this.outer.readFieldValue(this.outer.passwordField, this.outer.password);
        boolean isEmpty = TextUtils.isEmpty(this.outer.password);
        // Gaining focus, or leaving an empty field, shows no error; an empty password is caught by
        // signIn's own check.
        if (!(hasFocus || isEmpty)) {
            this.outer.validatePassword(this.outer.password);
        }
        this.outer.updateHintLabel(this.outer.passwordField, this.outer.passwordHint, R.string.vco_signin_hint_password, 0, hasFocus);
    }
}
