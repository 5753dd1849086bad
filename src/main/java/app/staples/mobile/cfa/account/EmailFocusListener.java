/*
 * When focus leaves the create-account email field, this listener sets emailFocusLost.
 * EmailTextWatcher needs that flag before it warns about invalid text while typing. The listener
 * also sets the right-hand icon to ok or attention using the platform email pattern. An invalid
 * address is reported to the tracker as a failed account creation.
 */
package app.staples.mobile.cfa.account;

import android.util.Patterns;
import android.view.View;

import app.staples.R;

import com.talterel.mobile.common.analytics.Tracker;

final class EmailFocusListener implements View.OnFocusChangeListener {
    final SignInPopUpFragment fragment;

    EmailFocusListener(final SignInPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if(!hasFocus){
            this.fragment.emailFocusLost = true;
            if(!(Patterns.EMAIL_ADDRESS.matcher(this.fragment.emailCreateAccount.getText()).matches())) {
                this.fragment.emailCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null,null, this.fragment.attentionIcon,null);
                Tracker.getInstance().trackActionForAccountCreation(false
                    , this.fragment.getString(R.string.valid_email_msge), false);
            }else{
                this.fragment.emailCreateAccount.setCompoundDrawablesWithIntrinsicBounds(null,null, this.fragment.okIcon,null);
            }
        }
    }
}
