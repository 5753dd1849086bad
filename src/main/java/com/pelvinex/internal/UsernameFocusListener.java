/*
 * Syncs SignInFragment.username with the username field on each focus change, validates it when
 * focus leaves a non-empty field, and refreshes the floating hint label.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.utils.LocaleEntry;
import com.pelvinex.checkout.vco.utils.LocaleRegistry;

final class UsernameFocusListener extends AbstractFocusChangeListener {
    private SignInFragment outer;

    UsernameFocusListener(SignInFragment signInFragment) {
        super(signInFragment);
        this.outer = signInFragment;
    }

    @Override
    public final void onFocusStateChanged(boolean hasFocus) {
        this.outer.username = this.outer.readFieldValue(this.outer.usernameField, this.outer.username);
        // Writing the value back into the field fires UsernameTextWatcher, which (while progress
        // is hidden) normalises it into username again and clears the pre-populated flag.
        this.outer.usernameField.setText(this.outer.username);
        boolean isEmpty = TextUtils.isEmpty(this.outer.username);
        if (!(hasFocus || isEmpty)) {
            this.outer.validateUsername(this.outer.username);
        }
        CheckoutFlowData.getInstance();
        LocaleEntry localizer = CheckoutFlowData.getLocalizer();
        // The email-address hint is used whichever locale matches, so hintResId keeps this value.
        int hintResId = R.string.vco_common_hint_emailAddress;
        if (localizer == LocaleRegistry.getByTag("en-US") || localizer == LocaleRegistry.getByTag("en-CA") || localizer == LocaleRegistry.getByTag("en-AU")) {
            hintResId = R.string.vco_common_hint_emailAddress;
        }
        this.outer.updateHintLabel(this.outer.usernameField, this.outer.usernameHint, hintResId, 0, hasFocus);
    }
}
