/*
 * First step of a Nephos address update from AddressEditFragment. On success, it fetches the
 * member's address list for NephosUpdateRefreshCallback. On failure, it logs the error, hides
 * progress and shows the API's message. The fragment field is read by the refresh callback.
 */
package app.staples.mobile.cfa.creditcard;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.api.NephosApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosUpdateCallback implements Callback {
    final AddressEditFragment fragment;
    final NephosApi api;

    NephosUpdateCallback(AddressEditFragment addressEditFragment, NephosApi nephosApi) {
        this.fragment = addressEditFragment;
        this.api = nephosApi;
    }

    @Override
    public final void success(Object result, Response response) {
        // The update response itself is not used; only the refetched list reaches the cache.
        this.api.getMemberAddress("user-x-no-cache", new NephosUpdateRefreshCallback(this));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Crittercism.logHandledException(retrofitError);
        this.fragment.activity.hideProgressIndicator();
        this.fragment.activity.showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
    }
}
