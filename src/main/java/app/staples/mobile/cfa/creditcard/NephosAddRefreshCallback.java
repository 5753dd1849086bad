/*
 * Second step of a Nephos address add: it receives the refreshed address list, moves the new
 * address to the front, caches the list in SessionManager and closes the edit screen. The added
 * address's id is also stored on the activity as a string. On failure, it hides progress and shows
 * the API's error message.
 */
package app.staples.mobile.cfa.creditcard;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.user.AddressList;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosAddRefreshCallback implements Callback {
    final NephosAddCallback parentCallback;
    final UserAddress address;

    NephosAddRefreshCallback(NephosAddCallback nephosAddCallback, UserAddress userAddress) {
        this.parentCallback = nephosAddCallback;
        this.address = userAddress;
    }

    @Override
    public final void success(Object result, Response response) {
        AddressList addressList = (AddressList) result;
        AnalyticsTracker.getInstance();
        AnalyticsTracker.logUserPreferenceEvent(this.parentCallback.fragment.activity.getResources().getString(R.string.edit_shipping_information));
        if (addressList != null) {
            // Move the newly added address to the front of the list
            ArrayList addressesCopy = new ArrayList();
            addressesCopy.addAll(addressList.getContent());
            Iterator it = addressesCopy.iterator();
            while (true) {
                if (it.hasNext()) {
                    UserAddress userAddress = (UserAddress) it.next();
                    // For a match by id, the list [A, B, New] becomes [New, A, B].
                    if (userAddress != null && this.address.getId() == userAddress.getId()) {
                        addressList.getContent().remove(userAddress);
                        addressList.getContent().add(0, userAddress);
                        // Records the new address's id on the activity as a string.
                        this.parentCallback.fragment.activity.addedAddressId = String.valueOf(userAddress.getId());
                    }
                } else {
                    break;
                }
            }
            // The reordered list replaces the cached addresses; a null result leaves the cache
            // unchanged.
            SessionManager.setUserAddresses(addressList.getContent());
        }
        // Runs even when the list is null, so progress is hidden and the screen closes either way.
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
