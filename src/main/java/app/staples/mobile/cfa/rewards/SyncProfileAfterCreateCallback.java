/*
 * Finishes a Nephos rewards creation after the profile sync request returns. A non-null profile is
 * stored first. Success and failure then both reload the member profile into the fragment and
 * reset NotifyPreferences, so enrollment always continues in the fragment's onCardUpdated.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;

import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SyncProfileAfterCreateCallback implements Callback {
    final CreateRewardsCallback parentCallback;

    SyncProfileAfterCreateCallback(CreateRewardsCallback createRewardsCallback) {
        this.parentCallback = createRewardsCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        UserProfile profile = (UserProfile) result;
        // A null profile keeps the previously stored profile but still lets enrollment finish.
        if (profile != null) {
            SessionManager.setUserProfile(profile);
        }
        new SessionManager().loadMemberProfile(this.parentCallback.fragment);
        NotifyPreferences.resetInstance();
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        com.crittercism.app.Crittercism.logHandledException(retrofitError);
        // A failed sync is logged and otherwise handled like success, so the user is not blocked
        // after the account was created.
        new SessionManager().loadMemberProfile(this.parentCallback.fragment);
        NotifyPreferences.resetInstance();
    }
}
