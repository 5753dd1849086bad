/*
 * When the user clears the username field, turns off the presenter's remember-this-user flag,
 * which onCreateView always sets to true.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.widget.ClearableEditText$Listener;
import com.pelvinex.checkout.widget.ClearableEditText;

final class UsernameClearListener implements ClearableEditText$Listener {
    private SignInFragment outer;

    UsernameClearListener(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final void didClearText() {
        this.outer.presenter.setRememberThisUser(false);
    }
}
