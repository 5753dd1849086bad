/*
 * Syncs the profile after a successful non-Nephos enrollment on a Nephos session. A non-null
 * profile is stored. Whether the sync works or fails, the member profile is reloaded into the
 * fragment and NotifyPreferences is reset, so onCardUpdated always runs next.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;

import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SyncProfileCallback implements Callback {
    final RewardsEnrollFragment fragment;

    SyncProfileCallback(RewardsEnrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void success(Object result, Response response) {
        UserProfile profile = (UserProfile) result;
        // A null profile leaves the stored one unchanged, and the reload still proceeds.
        if (profile != null) {
            SessionManager.setUserProfile(profile);
        }
        new SessionManager().loadMemberProfile(this.fragment);
        NotifyPreferences.resetInstance();
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        com.crittercism.app.Crittercism.logHandledException(retrofitError);
        new SessionManager().loadMemberProfile(this.fragment);
        NotifyPreferences.resetInstance();
    }
}
