/*
 * Syncs the user profile after a successful Nephos link. A non-null profile is stored and used to
 * load the reward dashboard. A null profile or a failed request reports success at once, since the
 * link already succeeded.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosLinkProfileCallback implements Callback {
    final NephosLinkCallback parentCallback;

    NephosLinkProfileCallback(NephosLinkCallback nephosLinkCallback) {
        this.parentCallback = nephosLinkCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        // The response object is cast unchecked, so any other result type throws
        // ClassCastException here.
        UserProfile profile = (UserProfile) result;
        if (profile != null) {
            SessionManager.setUserProfile(profile);
            new SessionManager().loadRewardDashboard(profile.getCustomerNumber(), new NephosLinkMemberCallback(this));
        } else {
            this.parentCallback.resultCallback.onResult(null);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        com.crittercism.app.Crittercism.logHandledException(retrofitError);
        // A failed profile sync is logged but still reports success, leaving the user linked with
        // a possibly stale profile.
        this.parentCallback.resultCallback.onResult(null);
    }
}
