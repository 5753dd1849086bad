/*
 * Mirrors edits of the username field into SignInFragment.username. Unlike the password watcher it
 * never validates, leaving that to the focus listener and signIn().
 */
package com.pelvinex.internal;

import android.text.Editable;

import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.TextWatcherAdapter;

final class UsernameTextWatcher extends TextWatcherAdapter {
    private SignInFragment outer;

    UsernameTextWatcher(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.outer.isProgressHidden()) {
            // Stores the normalised text without validating. It is skipped while
            // isProgressHidden() is false.
            this.outer.username = AddressFormatter.normalize(editable.toString());
            // After the user's first change to a prefilled name, the field no longer counts as
            // pre-populated.
            if (this.outer.usernameField.isPrePopulated()) {
                this.outer.usernameField.setPrePopulatedFlag(false);
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
    }
}
