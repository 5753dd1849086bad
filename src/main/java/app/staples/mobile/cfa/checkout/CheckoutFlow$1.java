/*
 * Adapts a Retrofit callback for a checkout request to a CheckoutResponseCallback. A successful
 * response is cast to CheckoutResponse and passed on, while a failure is logged to Crittercism and
 * reported as a null response.
 */
package app.staples.mobile.cfa.checkout;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.processpayment.CheckoutResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$1 implements Callback
{
    final CheckoutResponseCallback callback;
    
    CheckoutFlow$1(final CheckoutResponseCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            ApiError.getErrorMessage(error);
            // A receiver must treat a null CheckoutResponse as failure, since no error text is
            // forwarded.
            this.callback.onCheckoutResponse(null);
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final CheckoutResponse checkoutResponse = (CheckoutResponse)o;
        if (this.callback != null) {
            this.callback.onCheckoutResponse(checkoutResponse);
        }
    }
}
