/*
 * A tap on the password field calls the activity's showOrHideKeyboard for that field with true,
 * whereas SignInFragment.loadContent passes false.
 */
package com.pelvinex.internal;

import android.view.View;

final class PasswordClickListener implements View.OnClickListener {
    private SignInFragment outer;

    PasswordClickListener(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final void onClick(View view) {
        SignInFragment.getVisaActivity().showOrHideKeyboard(this.outer.passwordField, true);
    }
}
