/*
 * Opens the password rules dialog when a finger lifts over the right-hand icon area of the
 * create-account password field. It checks the password that was captured when this listener was
 * bound.
 */
package app.staples.mobile.cfa.account;

import android.view.MotionEvent;
import android.view.View;

final class PasswordDrawableTouchListener implements View.OnTouchListener {

    final String password;
    final SignInPopUpFragment fragment;

    PasswordDrawableTouchListener(final SignInPopUpFragment fragment, final String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The icon area starts at the width minus the total right padding, which includes the
            // drawable. For example, width 500 and right padding 60 means x from 440. Other
            // touches return false, so normal editing goes on.
            if (event.getX() >= (this.fragment.passwordCreateAccount.getWidth()
                    - this.fragment.passwordCreateAccount.getTotalPaddingRight())) {
                this.fragment.showPasswordRules(password);
                return true;
            }
        }
        return false;
    }
}
