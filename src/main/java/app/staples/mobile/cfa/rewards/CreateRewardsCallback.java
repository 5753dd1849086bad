/*
 * Handles the response to a Nephos createRewards request sent by the enrollment fragment. On
 * success it syncs the user profile through SyncProfileAfterCreateCallback. On failure it logs the
 * error, skips the sync, reloads the member profile into the fragment and resets
 * NotifyPreferences, so the fragment's onCardUpdated still runs and no error dialog appears.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;

import com.talterel.mobile.common.access.Access;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CreateRewardsCallback implements Callback {
    final RewardsEnrollFragment fragment;

    CreateRewardsCallback(RewardsEnrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void success(Object result, Response response) {
        Access.getInstance().getNephosApi().getUserProfileToSyncRewards("user-x-no-cache", new SyncProfileAfterCreateCallback(this));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        com.crittercism.app.Crittercism.logHandledException(retrofitError);
        // The fragment is the CardUpdateListener here, so enrollment finishes through its
        // onCardUpdated as it does on success.
        new SessionManager().loadMemberProfile(this.fragment);
        NotifyPreferences.resetInstance();
    }
}
