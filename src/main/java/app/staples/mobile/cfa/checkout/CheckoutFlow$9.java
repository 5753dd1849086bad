/*
 * Tells a RegisterUserCallback whether the user is known, based on the reply to a registered-user
 * request. Only a non-null success reply can yield false, through isKnownUser; a failure or a null
 * reply both report true.
 */
package app.staples.mobile.cfa.checkout;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.checkout.NuDataRegisteredUserResponseObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$9 implements Callback
{
    final RegisterUserCallback callback;
    
    CheckoutFlow$9(final RegisterUserCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        ApiError.getErrorMessage(error);
        // The callback is invoked without a null check, so one must be supplied; it runs before
        // the error is logged to Crittercism.
        this.callback.onRegisteredUserResult(true);
        Crittercism.logHandledException(error);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final NuDataRegisteredUserResponseObject nuDataRegisteredUserResponseObject = (NuDataRegisteredUserResponseObject)o;
        if (nuDataRegisteredUserResponseObject != null) {
            this.callback.onRegisteredUserResult(nuDataRegisteredUserResponseObject.isKnownUser());
        }
        else {
            this.callback.onRegisteredUserResult(true);
        }
    }
}
