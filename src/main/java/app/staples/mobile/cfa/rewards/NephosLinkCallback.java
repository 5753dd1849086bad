/*
 * Handles the response to a Nephos linkRewards request. On success it fetches the user profile
 * through the same NephosApi instance, using NephosLinkProfileCallback. On failure it logs the
 * error and reports its message to the result callback, if there is one.
 */
package app.staples.mobile.cfa.rewards;

import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.api.NephosApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosLinkCallback implements Callback {
    final RewardsEnrollFragment fragment;
    /**
     * Kept so the profile sync uses the same API object that made the link call rather than
     * looking it up again.
     */
    final NephosApi nephosApi;
    final ResultCallback resultCallback;

    NephosLinkCallback(RewardsEnrollFragment fragment, NephosApi nephosApi, ResultCallback resultCallback) {
        this.fragment = fragment;
        this.nephosApi = nephosApi;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        // The link response body is unused. Success is reported only after the profile and
        // dashboard steps finish.
        this.nephosApi.getUserProfileToSyncRewards("user-x-no-cache", new NephosLinkProfileCallback(this));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        com.crittercism.app.Crittercism.logHandledException(retrofitError);
        if (this.resultCallback != null) {
            this.resultCallback.onResult(ApiError.getErrorMessage(retrofitError));
        }
    }
}
