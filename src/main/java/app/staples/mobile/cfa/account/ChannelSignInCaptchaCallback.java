/*
 * Handles the reply to signInWithAnswer, the Channel login that can ask for a captcha. There are
 * three outcomes. A captcha request opens a dialog whose submit button retries the login with the
 * answer through CaptchaRetryListener. A plain token reply completes the sign-in. A null reply, or
 * a failure outside the reset-password case, falls back to registeredUserLoginFallback. The retry
 * reads the username and password again from AccountManager's cached fields, so they carry the
 * state between rounds.
 */
package app.staples.mobile.cfa.account;

import android.app.Dialog;
import android.text.TextUtils;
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
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.BaseResponse;
import com.talterel.mobile.common.access.channel.model.login.RegisteredUserLogin;
import com.talterel.mobile.common.access.channel.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChannelSignInCaptchaCallback implements Callback {
    final boolean showNotification;
    final AccountManager manager;
    final boolean guest;
    final CardUpdateListener callback;
    final RegisteredUserLogin login;
    
    ChannelSignInCaptchaCallback(AccountManager manager,boolean showNotification, CardUpdateListener callback,RegisteredUserLogin login) {
        this.manager = manager;
        this.showNotification = showNotification;
        this.callback = callback;
        this.guest = false; //guest is always false since sign in happens only for Registered account.
  		this.login = login;
    }
    
    @Override
    public void success(Object tokenObject, Response response) {
        TokenObject tokenObj = (TokenObject) tokenObject;
        // A null reply goes straight to the fallback call at the end.
        if(null!=tokenObj){
            if(tokenObj.isShowCaptcha()){
                // Hidden so the user can answer; CaptchaRetryListener shows it again when the
                // answer is submitted.
                manager.activity.hideProgressIndicator();
                String ndPayload = tokenObj.getNdPayload();
                NuDetectSDK detectSDK = NuDetectSDK.getInstance();
                // The payload from the reply configures the NuDetect SDK, which then gives the
                // captcha request for the player.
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

                // The error label appears only on a repeated captcha: CaptchaRetryListener passes
                // true, so a wrong answer that brings another captcha shows the notice.
                if(showNotification){
                    errorView.setVisibility(View.VISIBLE);
                }else{
                    errorView.setVisibility(View.GONE);
                }
                // These listeners resend a login, unlike the registration dialog's listeners,
                // which resend a registration.
                submitBtn.setOnClickListener(new CaptchaRetryListener(manager, answer, captchaPlayer, errorView, callback, dialog));
                dialog.findViewById(R.id.cancel).setOnClickListener(new CaptchaDismissListener(manager, dialog));
                // Taps outside the dialog do not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }else{
                // Clears any store selected earlier; the profile load can set the member's store
                // again.
                StoreManager.getInstance(manager.activity).selectedStore = null;
                // The Nephos keys are wiped before setTokens writes the Channel set, because
                // outside a guest login the wipe also removes the stored wc keys and would
                // otherwise erase the new ones.
                manager.storeNephosTokens(null, null, null, null, null, null, null, null, null, null, false, true, null);
                manager.setTokens(tokenObj.getWCToken(), tokenObj.getWCTrustedToken(), tokenObj.getSmData(), tokenObj.getSmSession(), tokenObj.getUserId(), false);
                AccountManager.userId=tokenObj.getUserId();
                if (!guest) {
                    AccountManager.notifyListeners(true);
                    NotifyPreferences.resetInstance();
                    Tracker.getInstance().setUserType(Tracker.UserType.REGISTERED);
                    Tracker.getInstance().trackActionForSuccessfulSignIn(true, " ");
                    AnalyticsTracker.getInstance();
					AnalyticsTracker.logOtherEvent(manager.activity.getResources().getString(R.string.sign_in));
                    // The profile comes from loadNephosProfile on Nephos and from
                    // loadMemberProfile otherwise; both listeners forward to the caller's
                    // callback.
                    if (Access.getInstance().isNephos()) {
                        new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
                    } else {
                        new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
                    }

                }
            }
        }else  {
			if (manager.channelApi == null)
				manager.channelApi = Access.getInstance().getChapiAPI(true);
			// The same login object is reused with answer and token set to null for the fallback
			// call.
			login.setAnswer(null);
			login.setToken(null);
			manager.channelApi.registeredUserLoginFallback(login, new ChannelRegisterFallbackCallback(manager, guest, callback));
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        Object body = error.getBody();
        BaseResponse errorResponse;
        String ErrorMsg = "";
        if(body instanceof BaseResponse){
            errorResponse = (BaseResponse) body;
            ErrorMsg = errorResponse.getErrorMessage();
        }
        String errorMsg = ApiError.getErrorMessage(error);
        // Example: an ApiError message containing 401 with a body message containing the
        // reset_password_message text opens the reset-password dialog. Every other failure,
        // including a 401 with another body message, goes to the fallback login.
        if(!TextUtils.isEmpty(errorMsg) && errorMsg.contains("401") && !TextUtils.isEmpty(ErrorMsg) && ErrorMsg.contains(manager.activity.getResources().getString(R.string.reset_password_message))){
            manager.activity.hideProgressIndicator(); // DIsable loader
            manager.activity.showResetPasswordDialog();
        }else{
            if (manager.channelApi == null)
                manager.channelApi = Access.getInstance().getChapiAPI(true);
			login.setAnswer(null);
			login.setToken(null);
			manager.channelApi.registeredUserLoginFallback(login, new ChannelRegisterFallbackCallback(manager, guest, callback));

        }
    }
}
