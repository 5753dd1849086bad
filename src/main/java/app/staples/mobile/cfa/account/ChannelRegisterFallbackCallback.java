/*
 * Handles the reply to registeredUserLoginFallback, the second login attempt that the Channel
 * sign-in callbacks make when the first login gives no trusted token or fails. Success stores the
 * tokens and, for a non-guest, finishes the sign-in with notifications, analytics and a profile
 * load. Failure resets the session if needed and reports the error.
 */
package app.staples.mobile.cfa.account;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChannelRegisterFallbackCallback implements Callback {
	final AccountManager manager;
	final boolean guest;
	final CardUpdateListener callback;
    
    ChannelRegisterFallbackCallback(AccountManager manager, boolean guest, CardUpdateListener callback) {
        this.manager = manager;
        this.guest = guest;
        this.callback = callback;
    }
    
    @Override
    public void success(Object tokenObject, Response response) {
        TokenObject tokenObj = (TokenObject) tokenObject;
        // Stores the wc pair and user id durably, with the cached credentials unless the device is
        // flagged as rooted.
        manager.setTokens(tokenObj.getWCToken(), tokenObj.getWCTrustedToken(), null, null, tokenObj.getUserId(), false);
        AccountManager.userId=tokenObj.getUserId();
        StoreManager.getInstance(manager.activity).selectedStore = null;
        // The sign-in callbacks in this package pass their guest field, which they always set to
        // false, so this branch runs for them.
        if (!guest) {
            AccountManager.notifyListeners(true);
            NotifyPreferences.resetInstance();
            Tracker.getInstance().setUserType(Tracker.UserType.REGISTERED);
                                             Tracker.getInstance().trackActionForSuccessfulSignIn(true, " ");
            AnalyticsTracker.getInstance();
			AnalyticsTracker.logOtherEvent(manager.activity.getResources().getString(R.string.sign_in));
            if (Access.getInstance().isNephos()) {
                new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
            } else {
                new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
            }
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // Clears only when Access reports no session, so a valid earlier session survives a failed
        // fallback. guest false makes clearSession treat the reset as not user-initiated.
        if (!AccountManager.isLoggedIn()) {
			manager.clearSession(guest);
		}
		if (!guest && callback != null) {
            callback.onCardUpdated(null, ApiError.getErrorMessage(error));
		}
                                             // The failure is tracked for guests too, with the
                                             // Retrofit error message.
                                             Tracker.getInstance().trackActionForSuccessfulSignIn(false, error.getMessage());
    }
}
