/*
 * Relays the result of the non-Nephos rewards-link profile update. On success it reloads the
 * member profile through ChannelUpdateMemberCallback, which carries on the chain. On failure it
 * logs the error and passes its message to the result callback.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.channel.model.ApiError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChannelUpdateCallback implements Callback {
    final ResultCallback resultCallback;
    final RewardsEnrollFragment fragment;

    ChannelUpdateCallback(RewardsEnrollFragment fragment, ResultCallback resultCallback) {
        this.fragment = fragment;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        // The response body is ignored. The outcome is decided later by the refreshed member state
        // that ChannelUpdateMemberCallback inspects.
        new SessionManager().loadMemberProfile(new ChannelUpdateMemberCallback(this));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        com.crittercism.app.Crittercism.logHandledException(retrofitError);
        // The result callback may be null, so a failure with no listener is only logged.
        if (this.resultCallback != null) {
            this.resultCallback.onResult(ApiError.getErrorMessage(retrofitError));
        }
    }
}
