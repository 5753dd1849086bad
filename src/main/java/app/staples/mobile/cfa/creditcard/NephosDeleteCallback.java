/*
 * First step of a Nephos address delete started from AddressAdapter. On success, it removes the
 * row at once and fetches the member's address list, which NephosAddressRefreshCallback stores and
 * reports. On failure, it hides progress and shows the API's error, and the row stays.
 */
package app.staples.mobile.cfa.creditcard;

import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.nephos.api.NephosApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosDeleteCallback implements Callback {
    /**
     * Package-private so NephosAddressRefreshCallback can reach the adapter and its context.
     */
    final AddressAdapter adapter;
    final Address address;
    final NephosApi api;

    NephosDeleteCallback(AddressAdapter addressAdapter, Address address2, NephosApi nephosApi) {
        this.adapter = addressAdapter;
        this.address = address2;
        this.api = nephosApi;
    }

    @Override
    public final void success(Object result, Response response) {
        // Removed before the refresh so the row disappears immediately; the progress indicator
        // stays up until the refresh callback ends.
        this.adapter.remove(this.address);
        this.api.getMemberAddress("user-x-no-cache", new NephosAddressRefreshCallback(this));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Crittercism.logHandledException(retrofitError);
        ((MainActivity) this.adapter.context).hideProgressIndicator();
        ((MainActivity) this.adapter.context).showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
    }
}
