/*
 * Syncs the user profile after a verified non-Nephos link on a Nephos session. A non-null profile
 * is stored, and the reward dashboard is then loaded for its customer number. A missing profile or
 * a failed request still reports success, because the link itself has already been verified.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChannelUpdateProfileCallback implements Callback {
    final ChannelUpdateMemberCallback parentCallback;

    ChannelUpdateProfileCallback(ChannelUpdateMemberCallback channelUpdateMemberCallback) {
        this.parentCallback = channelUpdateMemberCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        // The response object is cast unchecked, so any other result type throws
        // ClassCastException here.
        UserProfile profile = (UserProfile) result;
        if (profile != null) {
            SessionManager.setUserProfile(profile);
            new SessionManager().loadRewardDashboard(profile.getCustomerNumber(), new ChannelUpdateProfileMemberCallback(this));
        } else {
            // The three-level hop reaches the ChannelUpdateCallback listener, which
            // ChannelUpdateMemberCallback already checked for null before creating this callback.
            this.parentCallback.parentCallback.resultCallback.onResult(null);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        com.crittercism.app.Crittercism.logHandledException(retrofitError);
        this.parentCallback.parentCallback.resultCallback.onResult(null);
    }
}
