/*
 * Handles the Nephos login made right after createAccount when a rewards answer was given. On
 * success it stores the tokens, announces the sign-in to listeners, notification preferences and
 * analytics, then starts the payment sync with PaymentSyncRetryCallback, which uses login and
 * answer to apply the chosen rewards option. A failure hides the progress indicator, clears the
 * session if Access reports no login, and passes the error to the caller.
 */
package app.staples.mobile.cfa.account;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.nephos.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosRegisterLoginCallback implements Callback {
    final AccountManager manager;
	final CardUpdateListener callback;
    final CreateUserLogin login;
    final String answer;
    
    NephosRegisterLoginCallback(AccountManager manager, CardUpdateListener callback, CreateUserLogin login, String answer) {
    	this.manager = manager;
    	this.callback = callback;
    	this.login = login;
    	this.answer = answer;
    }
    
    @Override
    public void success(Object loginResp, Response response) {

    	TokenObject respToken = (TokenObject) loginResp;

        if (null != respToken) {
            // is2310 false and durable true, so the access, refresh and wc tokens are written to
            // preferences, together with the cached credentials unless the device is flagged as
            // rooted.
            manager.storeNephosTokens(respToken.getWCToken(), respToken.getWCTrustedToken(), respToken.getAccessToken(), AppUtils.computeExpiryMillis(respToken.getExpiresIn()) , respToken.getRefreshToken(),
                    AppUtils.computeExpiryMillis(respToken.getRefreshTokenExpiresIn()), respToken.getRefreshTokenIssuedAt(), respToken.getRefreshTokenStatus(), respToken.getSub(), respToken.getTenant(), false, true, respToken.getContextId());
            AccountManager.userId=respToken.getSub();
            StoreManager.getInstance(manager.activity).selectedStore = null;
            AccountManager.notifyListeners(true);
            NotifyPreferences.resetInstance();
            Tracker.getInstance().setUserType(Tracker.UserType.REGISTERED);
            Tracker.getInstance().trackActionForSuccessfulSignIn(true, " ");
            AnalyticsTracker.getInstance();
			AnalyticsTracker.logOtherEvent(manager.activity.getResources().getString(R.string.sign_in));
			// login and answer are carried along so that the rewards update runs after the sync,
			// whether the sync succeeds or fails.
			manager.nephosApi.syncPaymentsWithEasyOpen(Access.getInstance().getWcToken(), Access.getInstance().getWcTrustedToken(), new PaymentSyncRetryCallback(manager, login, answer, callback));
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        manager.activity.hideProgressIndicator();
        if (!AccountManager.isLoggedIn()) {
            manager.clearSession(false);
        }
        if (null != callback) {
            callback.onCardUpdated(null, ApiError.getErrorMessage(error));
        }
        Tracker.getInstance().trackActionForSuccessfulSignIn(false, error.getMessage());
    }
}
