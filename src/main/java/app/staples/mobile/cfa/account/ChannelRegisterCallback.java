/*
 * Handles the reply to AccountManager.registerUser on the Channel API. A successful registration
 * is treated as a sign-in: tokens are stored durably, listeners and the tracker are told, and
 * either a Nephos sign-in or a profile load follows. A failure reaches the caller as an error
 * message.
 */
package app.staples.mobile.cfa.account;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.login.TokenObject;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChannelRegisterCallback implements Callback {
    
    final AccountManager manager;
    final CardUpdateListener callback;
    
    ChannelRegisterCallback(AccountManager manager, CardUpdateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }
    
    @Override
    public void success(Object tokenObject, Response response) {
        TokenObject tokenObj = (TokenObject) tokenObject;
        // setTokens always persists, so the new wc pair is written together with the credentials
        // cached by registerUser, unless the device is flagged as rooted.
        manager.setTokens(tokenObj.getWCToken(), tokenObj.getWCTrustedToken(), null, null, tokenObj.getUserId(), false);
        AccountManager.userId=tokenObj.getUserId();
        NotifyPreferences.resetInstance();
        AccountManager.notifyListeners(true);
        // Clears any store selected earlier; the later profile load can set the member's store
        // again.
        StoreManager.getInstance(manager.activity).selectedStore = null;
        Tracker.getInstance().setUserType(Tracker.UserType.REGISTERED);
        // On Nephos, a second login with the cached credentials follows to get the Nephos token
        // set, and NephosSignInCallback completes the flow.
        if (Access.getInstance().isNephos()) {
            manager.signInNephos(AccountManager.cachedUsername, AccountManager.cachedPassword, callback);
        } else {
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
        if (null != callback) {
            String errorMessage = ApiError.getErrorMessage(error);
            // Compared case-insensitively with the verify_error_string resource. A match is shown
            // as the duplicate_username text; anything else is shown as the raw API message.
            if(errorMessage.toLowerCase().contains(manager.activity.getResources().getString(R.string.verify_error_string).toLowerCase())) {
                callback.onCardUpdated(null, manager.activity.getResources().getString(R.string.duplicate_username));
            } else{
                callback.onCardUpdated(null, ApiError.getErrorMessage(error));
            }
        }
    }
}
