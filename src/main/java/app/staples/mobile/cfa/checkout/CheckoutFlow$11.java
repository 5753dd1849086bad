/*
 * Handles the reply to a shipping address request. Success forwards the shipping address id from
 * the AddressValidationAlert with a null error, and failure forwards a null id with the API's
 * error message.
 */
package app.staples.mobile.cfa.checkout;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.checkout.AddressValidationAlert;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$11 implements Callback
{
    final AddressCallback callback;
    
    CheckoutFlow$11(final AddressCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            this.callback.onAddressResult(null, ApiError.getErrorMessage(error));
        }
        // On failure the member profile is reloaded through a new SessionManager with a null
        // argument, whether or not a callback was given; success does not reload it.
        new SessionManager().loadMemberProfile(null);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final AddressValidationAlert addressValidationAlert = (AddressValidationAlert)o;
        if (this.callback != null) {
            this.callback.onAddressResult(addressValidationAlert.getShippingAddressId(), null);
        }
    }
}
