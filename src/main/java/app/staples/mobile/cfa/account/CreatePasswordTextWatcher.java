/*
 * Re-checks the create-account password on every text change. The right-hand icon shows ok or
 * attention according to AppUtils.isStrongPassword. The touch listener is rebound with the current
 * text, so tapping that icon opens the rules dialog for what is typed now. An empty field clears
 * the icon.
 */
package app.staples.mobile.cfa.account;

import android.text.Editable;
import android.text.TextWatcher;

import app.staples.mobile.cfa.util.AppUtils;

final class CreatePasswordTextWatcher implements TextWatcher  {
    final SignInPopUpFragment fragment;

    CreatePasswordTextWatcher(final SignInPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
                      final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
                  final int before, final int count) {
        // The text is read from the field itself rather than from s. Both branches rebind the
        // touch listener, so the listener always holds the latest password.
        if(AppUtils.isStrongPassword(this.fragment.passwordCreateAccount.getText().toString())) {
            this.fragment.passwordCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null,null, this.fragment.okIcon,null);

            //Display pwd rules on drawable touch
            this.fragment.bindPasswordDrawableTouch(this.fragment.passwordCreateAccount.getText().toString(), true);
        }else{
            this.fragment.passwordCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null,null, this.fragment.attentionIcon,null);
            this.fragment.bindPasswordDrawableTouch(this.fragment.passwordCreateAccount.getText().toString(), true);
        }

        // This check runs after the strength test, so an empty field overrides the attention icon
        // set above. Passing null skips rebinding, so the listener bound just above with the empty
        // text stays attached.
        if(this.fragment.passwordCreateAccount.getText().length() <= 0) {
            this.fragment.passwordCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
            this.fragment.bindPasswordDrawableTouch(null, false);
        }
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }
}
