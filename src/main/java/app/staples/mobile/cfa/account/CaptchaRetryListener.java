/*
 * Submit handler of the sign-in captcha dialog. It reads the typed answer, passes it to the
 * NuDetect SDK with the captcha response held by the player, and repeats the sign-in with the
 * cached credentials.
 */
package app.staples.mobile.cfa.account;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.nudata.CaptchaPlayer;

import com.solvolia.nudetect.MobileNuCaptchaResponse;
import com.solvolia.nudetect.NuDetectSDK;

final class CaptchaRetryListener implements View.OnClickListener {
    final EditText answerText;
    final CaptchaPlayer captchaPlayer;
    final TextView errorTextView;
    final Dialog dialog;
    final AccountManager manager;
    final CardUpdateListener callback;
    CaptchaRetryListener(AccountManager manager, EditText answerText, CaptchaPlayer captchaPlayer, TextView errorTextView, CardUpdateListener callback, Dialog dialog ) {
        this.manager = manager;
        this.answerText=answerText;
        this.captchaPlayer=captchaPlayer;
        this.errorTextView=errorTextView;
        this.callback=callback;
        this.dialog=dialog;
     
    }
    
    @Override
    public void onClick(View v) {
        // Trimmed, so input made only of whitespace counts as empty. That case only reveals the
        // error label and leaves the dialog open.
        String answer = answerText.getText().toString().trim();
        String token = captchaPlayer.getToken();
        if(TextUtils.isEmpty(answer)){
            errorTextView.setVisibility(View.VISIBLE);
        }else{
            // Without a response from the player the SDK update is skipped, but the retry still
            // sends the answer and token.
            if(captchaPlayer.getResponse()!=null){
                MobileNuCaptchaResponse captchaResponse = captchaPlayer.getResponse();
                captchaResponse.setAnswer(answer);
                NuDetectSDK detectSDK = NuDetectSDK.getInstance();
                detectSDK.setCaptchaResponse(captchaResponse);
            }
            manager.activity.showProgressIndicator();
            // showNotification true means that if the server asks for another captcha, the new
            // dialog opens with its error label visible.
            manager.signInWithAnswer(AccountManager.cachedUsername, AccountManager.cachedPassword, answer, token, true, callback);
            dialog.dismiss();
        }
    }
}
