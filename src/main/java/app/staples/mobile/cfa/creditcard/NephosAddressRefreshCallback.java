/*
 * Second step of a Nephos address delete: it stores the refreshed address list in SessionManager,
 * notifies the adapter, hides progress and shows the deleted message. The row was already removed
 * by NephosDeleteCallback before this request, so a failure here only hides progress and shows the
 * error.
 */
package app.staples.mobile.cfa.creditcard;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.user.AddressList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosAddressRefreshCallback implements Callback {
    final NephosDeleteCallback parentCallback;

    NephosAddressRefreshCallback(NephosDeleteCallback nephosDeleteCallback) {
        this.parentCallback = nephosDeleteCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        AddressList addressList = (AddressList) result;
        if (addressList != null) {
            // A null result leaves the cached addresses unchanged.
            SessionManager.setUserAddresses(addressList.getContent());
        }
        // Runs even when the list is null, so the adapter redraws after the earlier row removal.
        this.parentCallback.adapter.notifyDataSetChanged();
        ((MainActivity) this.parentCallback.adapter.context).hideProgressIndicator();
        ((MainActivity) this.parentCallback.adapter.context).showMessage(R.string.address_deleted, false);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Crittercism.logHandledException(retrofitError);
        ((MainActivity) this.parentCallback.adapter.context).hideProgressIndicator();
        ((MainActivity) this.parentCallback.adapter.context).showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
    }
}
