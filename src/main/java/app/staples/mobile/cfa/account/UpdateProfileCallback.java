/*
 * Handles the reply to the becomeRewardsMember profile update. Success requests the rewards
 * profile and then reloads the member profile through ProfileReloadCallback. Failure skips that
 * request and loads the member profile through SessionManager right away, so the caller's flow
 * continues either way.
 */
package app.staples.mobile.cfa.account;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class UpdateProfileCallback implements Callback {
    
    final AccountManager manager;
    final CardUpdateListener callback;
    
    UpdateProfileCallback(AccountManager manager, CardUpdateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }
    
    @Override
    public void success(Object success_2, Response response) {
        Access.getInstance().getNephosApi().getUserProfileToSyncRewards("user-x-no-cache", new ProfileReloadCallback(manager, callback));
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        if (Access.getInstance().isNephos()) {
            new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
        } else {
            new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
        }
    }
}
