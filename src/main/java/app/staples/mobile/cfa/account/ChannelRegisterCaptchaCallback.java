/*
 * Handles the reply to registerUserWithAnswer. The server may answer with a captcha request
 * instead of tokens. In that case a captcha dialog is built, and its submit button sends the
 * registration again with the answer through CaptchaSubmitListener, which repeats until tokens
 * arrive or the user cancels. A token reply completes the registration as ChannelRegisterCallback
 * does, but loads the profile directly instead of starting a Nephos sign-in.
 */
package app.staples.mobile.cfa.account;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;
import app.staples.mobile.cfa.nudata.CaptchaPlayer;

import com.crittercism.app.Crittercism;
import com.solvolia.nudetect.MobileNuCaptchaRequest;
import com.solvolia.nudetect.NuDetectSDK;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.channel.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChannelRegisterCaptchaCallback implements Callback {
    
    final CreateUserLogin login;
    final boolean showNotification;
    final AccountManager manager;
    final CardUpdateListener callback;
    
    ChannelRegisterCaptchaCallback(AccountManager manager, CreateUserLogin login, boolean showNotification, CardUpdateListener callback) {
        this.manager = manager;
        this.login = login;
        this.showNotification = showNotification;
        this.callback = callback;
    }
    
    @Override
    public void success(Object tokenObject, Response response) {
        TokenObject tokenObj = (TokenObject) tokenObject;
        if(tokenObj!=null && tokenObj.isShowCaptcha()){
            // The progress indicator is hidden while the user solves the captcha;
            // CaptchaSubmitListener shows it again on submit.
            manager.activity.hideProgressIndicator();
            String ndPayload = tokenObj.getNdPayload();
            NuDetectSDK detectSDK = NuDetectSDK.getInstance();
            // The payload from the reply configures the NuDetect SDK, which then yields the
            // captcha request that the player displays.
            detectSDK.readPayload(ndPayload);
            MobileNuCaptchaRequest captchaRequest = detectSDK.getCaptchaRequest();

            final Dialog dialog = new Dialog(manager.activity);
            Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(R.drawable.dialog_frame_fingerprint);
            dialog.setContentView(R.layout.nudata_captcha_dialog);

            TextView errorView = (TextView) dialog.findViewById(R.id.error);
            Button submitBtn = (Button) dialog.findViewById(R.id.submit_captcha);
            EditText answer = (EditText) dialog.findViewById(R.id.captcha);

            CaptchaPlayer captchaPlayer = (CaptchaPlayer) dialog.findViewById(R.id.captcha_player);
            captchaPlayer.setup(captchaRequest);

            // CaptchaSubmitListener always passes true, so the error label is shown on every
            // captcha that follows a submitted answer.
            if(showNotification){
                errorView.setVisibility(View.VISIBLE);
            }else{
                errorView.setVisibility(View.GONE);
            }
            // Submit resends the registration with this same login object; cancel only closes the
            // dialog.
            submitBtn.setOnClickListener(new CaptchaSubmitListener(manager, answer, captchaPlayer, errorView, login, callback, dialog));
            dialog.findViewById(R.id.cancel).setOnClickListener(new CaptchaCancelListener(manager, dialog));
            // Taps outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else if(tokenObj!=null){
            StoreManager.getInstance(manager.activity).selectedStore = null;
            // Stores the wc pair and user id durably with the credentials cached by
            // registerUserWithAnswer; the selected store is cleared first so the profile load can
            // set it again.
            manager.setTokens(tokenObj.getWCToken(), tokenObj.getWCTrustedToken(), null, null, tokenObj.getUserId(), false);
            AccountManager.userId=tokenObj.getUserId();
            NotifyPreferences.resetInstance();
            AccountManager.notifyListeners(true);
            Tracker.getInstance().setUserType(Tracker.UserType.REGISTERED);
            if (Access.getInstance().isNephos()) {
                // The profile comes from loadNephosProfile on Nephos and from loadMemberProfile
                // otherwise; both listeners wrap the caller's callback.
                new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
            } else {
                new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
            }
        }

    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        if (null != callback) {
            // The raw API message is passed on without any duplicate-name mapping.
            callback.onCardUpdated(null, ApiError.getErrorMessage(error));
        }
    }
}
