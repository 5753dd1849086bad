/*
 * Validates the create-account email on each change against the platform email pattern, updates
 * the right-hand icon and reports invalid input to the tracker. Warnings appear only after the
 * field has lost focus once, or after an address has matched once. A user typing a first address
 * is therefore not flagged mid-word.
 */
package app.staples.mobile.cfa.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.staples.R;

import com.talterel.mobile.common.analytics.Tracker;

final class EmailTextWatcher implements TextWatcher {
    final SignInPopUpFragment fragment;

    EmailTextWatcher(final SignInPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
                      final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
                  final int before, final int count) {
        if (!(Patterns.EMAIL_ADDRESS.matcher(this.fragment.emailCreateAccount.getText()).matches()) && this.fragment.emailFocusLost) {
            this.fragment.emailCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.attentionIcon, null);
            Tracker.getInstance().trackActionForAccountCreation(false, this.fragment.getString(R.string.valid_email_msge), false);
        } else if (Patterns.EMAIL_ADDRESS.matcher(this.fragment.emailCreateAccount.getText()).matches()) {
            this.fragment.emailCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.okIcon, null);
            this.fragment.emailValid = true;
        } else if(!(Patterns.EMAIL_ADDRESS.matcher(this.fragment.emailCreateAccount.getText()).matches()) && this.fragment.emailValid) {
            //User tried to correct it but without success
            this.fragment.emailCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null,null, this.fragment.attentionIcon,null);
            Tracker.getInstance().trackActionForAccountCreation(false
                    , this.fragment.getString(R.string.valid_email_msge), false);
        }
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }
}
