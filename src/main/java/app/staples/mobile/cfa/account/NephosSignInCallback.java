/*
 * Handles the reply to signInNephos. A non-null token reply is stored durably, the user id is
 * recorded and sent to Taplytics as a user attribute, and the sign-in is announced to listeners,
 * notification preferences and analytics. It then runs the payment sync through
 * PaymentSyncRetryCallback with no login, so that callback only loads the profile. A failure hides
 * the progress indicator, clears the session when Access shows no login and reports the error.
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
import com.talterel.mobile.common.access.nephos.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;
import com.taplytics.sdk.Taplytics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosSignInCallback implements Callback {
    
    final boolean guest;
    final AccountManager manager;
	final CardUpdateListener callback;
    
    NephosSignInCallback(AccountManager manager, CardUpdateListener callback) {
        this.manager = manager;
        // With guest fixed at false, success always takes the registered branch and failure clears
        // with clearSession(false).
        this.guest = false; //guest is always false since sign in happens only for Registered account.
        this.callback = callback;
    }
    
    @Override
    public void success(Object loginResp, Response response) {

    	TokenObject respToken = (TokenObject) loginResp;

        if (null != respToken) {
            manager.storeNephosTokens(respToken.getWCToken(), respToken.getWCTrustedToken(), respToken.getAccessToken(), AppUtils.computeExpiryMillis(respToken.getExpiresIn()) , respToken.getRefreshToken(),
                    AppUtils.computeExpiryMillis(respToken.getRefreshTokenExpiresIn()), respToken.getRefreshTokenIssuedAt(), respToken.getRefreshTokenStatus(), respToken.getSub(), respToken.getTenant(), false, true, respToken.getContextId());
            AccountManager.userId = respToken.getSub();
            JSONObject targetingProperties = new JSONObject();
            // A JSON error is only reported; the attributes object is sent to Taplytics either
            // way, possibly without user_id.
            try {
                targetingProperties.put("user_id", respToken.getSub());
            } catch (JSONException e) {
            	Crittercism.logHandledException(e);
            }
            Taplytics.setUserAttributes(targetingProperties);
            StoreManager.getInstance(manager.activity).selectedStore = null;
            if (!guest) {
                AccountManager.notifyListeners(true);
                NotifyPreferences.resetInstance();
                Tracker.getInstance().setUserType(Tracker.UserType.REGISTERED);
                Tracker.getInstance().trackActionForSuccessfulSignIn(true, " ");
                AnalyticsTracker.getInstance();
				AnalyticsTracker.logOtherEvent(manager.activity.getResources().getString(R.string.sign_in));

				// A null login and an empty answer make PaymentSyncRetryCallback skip the rewards
				// update and go straight to the profile load.
				manager.nephosApi.syncPaymentsWithEasyOpen(Access.getInstance().getWcToken(), Access.getInstance().getWcTrustedToken(), new PaymentSyncRetryCallback(manager, null, "", callback));
                }
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        manager.activity.hideProgressIndicator();
        if (!AccountManager.isLoggedIn()) {
            manager.clearSession(guest);
        }
        // The error reaches the caller only when a callback was given.
        if (!guest && null != callback) {
            callback.onCardUpdated(null, ApiError.getErrorMessage(error));
        }
                                                            Tracker.getInstance().trackActionForSuccessfulSignIn(false, error.getMessage());
    }
}
