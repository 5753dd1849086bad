/*
 * Dismisses the password rules dialog most recently stored in validateDialog by showPasswordRules
 * when its OK button is clicked.
 */
package app.staples.mobile.cfa.account;

import android.view.View;

final class ValidationDismissListener implements View.OnClickListener {
    final SignInPopUpFragment fragment;

    ValidationDismissListener(final SignInPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        this.fragment.validateDialog.dismiss();
    }
}
