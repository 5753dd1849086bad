/*
 * Handles a Nephos login reply. It stores the full token set durably as a registered session,
 * records the user id, clears the selected store and starts the payment sync; that sync's callback
 * fetches the rewards profile and then completes the caller. It does not notify listeners or
 * analytics of the sign-in.
 */
package app.staples.mobile.cfa.account;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class NephosLoginCallback implements Callback {
    final AccountManager manager;
    final CardUpdateListener callback;
    
    public NephosLoginCallback(AccountManager manager, CardUpdateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }
    
    @Override
    public void success(Object loginResp, Response response) {

    	TokenObject respToken = (TokenObject) loginResp;

        if (null != respToken) {
            manager.storeNephosTokens(respToken.getWCToken(), respToken.getWCTrustedToken(), respToken.getAccessToken(), AppUtils.computeExpiryMillis(respToken.getExpiresIn()) , respToken.getRefreshToken(),
                    AppUtils.computeExpiryMillis(respToken.getRefreshTokenExpiresIn()), respToken.getRefreshTokenIssuedAt(), respToken.getRefreshTokenStatus(), respToken.getSub(), respToken.getTenant(), false, true, respToken.getContextId());
            AccountManager.userId = respToken.getSub();
            StoreManager.getInstance(manager.activity).selectedStore = null;

            // Passes the wc tokens now held by Access, which storeNephosTokens has just set.
            manager.nephosApi.syncPaymentsWithEasyOpen(Access.getInstance().getWcToken(), Access.getInstance().getWcTrustedToken(), new PaymentSyncCallback(manager, callback));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        manager.activity.hideProgressIndicator();
        if (!AccountManager.isLoggedIn()) {
			manager.clearSession(false);
		}
        // callback is used without a null check, so callers must supply one.
        callback.onCardUpdated(null, ApiError.getErrorMessage(error));
		Tracker.getInstance().trackActionForSuccessfulSignIn(false, error.getMessage());
    }
    
}
