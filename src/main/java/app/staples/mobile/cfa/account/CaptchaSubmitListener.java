/*
 * Submit handler of the registration captcha dialog. It hands the typed answer and the player's
 * captcha response to the NuDetect SDK, then sends the registration again through
 * registerUserWithAnswer.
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
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;

final class CaptchaSubmitListener implements View.OnClickListener {
    final EditText answerText;
    final CaptchaPlayer captchaPlayer;
    final TextView errorTextView;
    final Dialog dialog;
    final AccountManager manager;
    final CreateUserLogin login;
    final CardUpdateListener callback;
    CaptchaSubmitListener(AccountManager manager, EditText answerText, CaptchaPlayer captchaPlayer, TextView errorTextView, CreateUserLogin login, CardUpdateListener callback, Dialog dialog ) {
        this.manager = manager;
        this.answerText=answerText;
        this.captchaPlayer=captchaPlayer;
        this.errorTextView=errorTextView;
        this.login=login;
        this.callback=callback;
        this.dialog=dialog;
     
    }
    
    @Override
    public void onClick(View v) {
        String answer = answerText.getText().toString().trim();
        String token = captchaPlayer.getToken();
        // Trimmed, so input made only of whitespace counts as empty. That case only shows the
        // error label and keeps the dialog open.
        if(TextUtils.isEmpty(answer)){
            errorTextView.setVisibility(View.VISIBLE);
        }else{
            // When the player holds no response, the SDK is not updated, but the answer and token
            // are still sent.
            if(captchaPlayer.getResponse()!=null){
                MobileNuCaptchaResponse captchaResponse = captchaPlayer.getResponse();
                captchaResponse.setAnswer(answer);
                NuDetectSDK detectSDK = NuDetectSDK.getInstance();
                detectSDK.setCaptchaResponse(captchaResponse);
            }
            // With a null login nothing is sent and no progress indicator appears, but the dialog
            // still closes.
            if (null != login) {
                manager.activity.showProgressIndicator();
                // showNotification true makes a repeated captcha dialog open with its error label
                // visible.
                manager.registerUserWithAnswer(login, answer, token, true, callback);
            }
            dialog.dismiss();
        }
    }
}
