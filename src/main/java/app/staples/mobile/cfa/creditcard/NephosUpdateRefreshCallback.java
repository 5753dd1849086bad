/*
 * Final step of a Nephos address update: it logs the analytics event, caches the refreshed address
 * list in SessionManager, hides progress, shows the updated message and pops the edit screen. On
 * failure, it hides progress and shows the API's error, and the edit screen stays open.
 */
package app.staples.mobile.cfa.creditcard;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.user.AddressList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosUpdateRefreshCallback implements Callback {
    final NephosUpdateCallback parentCallback;

    NephosUpdateRefreshCallback(NephosUpdateCallback nephosUpdateCallback) {
        this.parentCallback = nephosUpdateCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        AddressList addressList = (AddressList) result;
        AnalyticsTracker.getInstance();
        AnalyticsTracker.logUserPreferenceEvent(this.parentCallback.fragment.activity.getResources().getString(R.string.edit_shipping_information));
        if (addressList != null) {
            // A null result leaves the cached addresses unchanged, but the screen still closes
            // below.
            SessionManager.setUserAddresses(addressList.getContent());
        }
        this.parentCallback.fragment.activity.hideProgressIndicator();
        this.parentCallback.fragment.activity.showMessage(R.string.address_updated, false);
        this.parentCallback.fragment.activity.popBackStack();
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Crittercism.logHandledException(retrofitError);
        this.parentCallback.fragment.activity.hideProgressIndicator();
        this.parentCallback.fragment.activity.showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
    }
}
