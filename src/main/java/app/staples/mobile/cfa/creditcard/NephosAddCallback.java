/*
 * Handles the Nephos add-address response. On success, it fetches the member's full address list
 * and passes the created UserAddress to NephosAddRefreshCallback so the callback can find it
 * there. On failure, it logs the error, hides progress and shows the API's message. The fragment
 * field is read by the refresh callback.
 */
package app.staples.mobile.cfa.creditcard;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosAddCallback implements Callback {
    final AddressEditFragment fragment;
    final NephosApi api;

    NephosAddCallback(AddressEditFragment addressEditFragment, NephosApi nephosApi) {
        this.fragment = addressEditFragment;
        this.api = nephosApi;
    }

    @Override
    public final void success(Object result, Response response) {
        // The add response is cast to UserAddress; its id is what the refresh callback matches
        // against the fetched list.
        this.api.getMemberAddress("user-x-no-cache", new NephosAddRefreshCallback(this, (UserAddress) result));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Crittercism.logHandledException(retrofitError);
        this.fragment.activity.hideProgressIndicator();
        this.fragment.activity.showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
    }
}
