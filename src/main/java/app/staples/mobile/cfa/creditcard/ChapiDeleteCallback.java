/*
 * Retrofit callback for a Chapi address delete started from AddressAdapter. On success, it reloads
 * the member profile and passes a RemoveAddressListener, which removes the row and reports the
 * deletion. On failure, it hides progress and then either removes the row without a dialog or
 * shows the error.
 */
package app.staples.mobile.cfa.creditcard;

import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.Address;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChapiDeleteCallback implements Callback {
    /**
     * Package-private so RemoveAddressListener can reach the adapter and the address.
     */
    final AddressAdapter adapter;
    final Address deletedAddress;

    ChapiDeleteCallback(AddressAdapter addressAdapter, Address address) {
        this.adapter = addressAdapter;
        this.deletedAddress = address;
    }

    @Override
    public final void success(Object result, Response response) {
        new SessionManager().loadMemberProfile(new RemoveAddressListener(this));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        Crittercism.logHandledException(retrofitError);
        ((MainActivity) this.adapter.context).hideProgressIndicator();
        // An error message containing this code is handled by removing the row without showing an
        // error; any other message is shown in a dialog.
        if (ApiError.getErrorMessage(retrofitError).contains("CMN0207E")) {
            this.adapter.remove(this.deletedAddress);
        } else {
            ((MainActivity) this.adapter.context).showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
        }
    }
}
