/*
 * Revalidates the password after each edit and keeps the field's pre-populated flag in step with
 * its content and focus.
 */
package com.pelvinex.internal;

import android.text.Editable;
import android.text.TextUtils;

import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.vco.utils.TextWatcherAdapter;

final class PasswordTextWatcher extends TextWatcherAdapter {
    private SignInFragment outer;

    PasswordTextWatcher(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Edits made while isProgressHidden() is false leave password unchanged.
        if (this.outer.isProgressHidden()) {
            this.outer.password = AddressFormatter.normalize(editable.toString());
            // Validates when the normalised text is non-empty or the field already has a
            // fieldValidity entry from earlier validation, so an empty field that was never
            // checked shows no error. Otherwise it validates only if validateRequired returns
            // NOERROR for the value.
            if (!TextUtils.isEmpty(AddressFormatter.normalize(this.outer.password)) || this.outer.fieldValidity.indexOfKey(this.outer.passwordField.getId()) >= 0) {
                this.outer.validatePassword(this.outer.password);
            } else if ("NOERROR".equals(FormValidator.validateRequired(this.outer.password))) {
                this.outer.validatePassword(this.outer.password);
            }
            this.outer.areFieldsValid();
            // The flag ends true only for non-empty text in a focused field; clearing the field,
            // or a setText while the field is unfocused, sets it false.
            if (this.outer.password.length() <= 0 || !this.outer.passwordField.hasFocus()) {
                this.outer.passwordField.setPrePopulatedFlag(false);
            } else {
                this.outer.passwordField.setPrePopulatedFlag(true);
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
    }
}
