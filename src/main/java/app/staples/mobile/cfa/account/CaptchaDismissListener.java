/*
 * Closes the sign-in captcha dialog without sending a new login request;
 * ChannelSignInCaptchaCallback attaches it to the cancel button.
 */
package app.staples.mobile.cfa.account;

import android.app.Dialog;
import android.view.View;

final class CaptchaDismissListener implements View.OnClickListener {
    final AccountManager manager;
    final Dialog dialog;
    CaptchaDismissListener(AccountManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog =dialog;
     
    }
  
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
