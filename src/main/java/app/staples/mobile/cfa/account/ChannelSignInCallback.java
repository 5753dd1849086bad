/*
 * Handles the reply to AccountManager.signIn on the Channel API. A reply with a trusted token
 * completes the sign-in. A reply without one, or any failure other than the reset-password case,
 * retries through registeredUserLoginFallback with the same login, and
 * ChannelRegisterFallbackCallback handles that outcome.
 */
package app.staples.mobile.cfa.account;

import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;

import com.crittercism.app.Crittercism;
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

final class ChannelSignInCallback implements Callback {
    
    final AccountManager manager;
    final boolean guest;
    final CardUpdateListener callback;
    final RegisteredUserLogin login;
    
    ChannelSignInCallback(AccountManager manager, CardUpdateListener callback,RegisteredUserLogin login) {
        this.manager = manager;
        this.guest = false; //guest is always false since sign in happens only for Registered account.
        this.callback = callback;
		this.login = login;
    }
    
    @Override
    public void success(Object tokenObject, Response response) {
        TokenObject tokenObj = (TokenObject) tokenObject;

        // Only a reply with a trusted token counts as a successful login.
        if (null != tokenObj && null != tokenObj.getWCTrustedToken()) {
            // The Nephos tokens are wiped durably before the Channel tokens are written. The order
            // matters: outside a guest login the wipe also writes null wcToken, wcTrustedToken and
            // userId to preferences, so running it second would remove the fresh Channel tokens.
            manager.storeNephosTokens(null, null, null, null, null, null, null, null, null, null, false, true, null);
            // Stores the wc pair, the sm values and the user id durably, together with the cached
            // credentials unless the device is flagged as rooted.
            manager.setTokens(tokenObj.getWCToken(), tokenObj.getWCTrustedToken(), tokenObj.getSmData(), tokenObj.getSmSession(), tokenObj.getUserId(), false);
            AccountManager.userId=tokenObj.getUserId();
            StoreManager.getInstance(manager.activity).selectedStore = null;
            if (!guest) {
                AccountManager.notifyListeners(true);
                NotifyPreferences.resetInstance();
                Tracker.getInstance().setUserType(Tracker.UserType.REGISTERED);
                Tracker.getInstance().trackActionForSuccessfulSignIn(true, " ");
                AnalyticsTracker.getInstance();
				AnalyticsTracker.logOtherEvent(manager.activity.getResources().getString(R.string.sign_in));
                // The profile comes from loadNephosProfile on Nephos and from loadMemberProfile
                // otherwise; the listener wraps the caller's callback.
                if (Access.getInstance().isNephos()) {
                    new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
                } else {
                    new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
                }

            }
        } else  {
			if (manager.channelApi == null)
				manager.channelApi = Access.getInstance().getChapiAPI(true);
			// Reuses the same login object with answer and token set to null before the fallback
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
        // Example: an ApiError message containing 401, together with a body message containing the
        // reset_password_message text, opens the reset-password dialog and stops. A 401 with any
        // other body message still goes to the fallback.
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
