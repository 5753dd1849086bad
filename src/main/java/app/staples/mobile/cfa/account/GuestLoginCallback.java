/*
 * Stores the token set from a Nephos guest login requested by clearSession. The durable field
 * holds clearSession's userInitiated flag: when it is false, listeners get onSignInStart and the
 * tracker is set to GUEST.
 */
package app.staples.mobile.cfa.account;

import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class GuestLoginCallback implements Callback {
    
    final AccountManager manager;
    final boolean durable;
    
    GuestLoginCallback(AccountManager manager, boolean durable) {
        this.manager = manager;
        this.durable = durable;
    }
    
    @Override
    public void success(Object loginResp, Response response) {

    	TokenObject respToken = (TokenObject) loginResp;   	
	
    	// Always persisted, with is2310 true and durable true. Both expiry values come from the
    	// relative expires-in fields through AppUtils.computeExpiryMillis, and getSub() is stored
    	// as the user id.
    	manager.storeNephosTokens(respToken.getWCToken(), respToken.getWCTrustedToken(), respToken.getAccessToken(), AppUtils.computeExpiryMillis(respToken.getExpiresIn()), respToken.getRefreshToken(),
    			AppUtils.computeExpiryMillis(respToken.getRefreshTokenExpiresIn()), respToken.getRefreshTokenIssuedAt(), respToken.getRefreshTokenStatus(), respToken.getSub(), respToken.getTenant(), true, true,respToken.getContextId());
        if (!durable) {
            AccountManager.notifyListeners(true);
            Tracker.getInstance().setUserType(Tracker.UserType.GUEST);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A failed guest login is only reported to the crash reporter; no retry or notification
        // follows.
        Crittercism.logHandledException(error);
        String errorMsg = ApiError.getErrorMessage(error);
        String message = AccountManager.TAG;
    }
}
