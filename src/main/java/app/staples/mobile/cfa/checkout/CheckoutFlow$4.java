/*
 * Reports the outcome of an order submission to a SubmitResultCallback. Success passes the order
 * number from the SubmitOrderResponse with a null error, and failure passes a null number and the
 * API error message after logging.
 */
package app.staples.mobile.cfa.checkout;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.checkout.SubmitOrderResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$4 implements Callback
{
    final SubmitResultCallback callback;
    
    CheckoutFlow$4(final SubmitResultCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            this.callback.onSubmitResult(null, ApiError.getErrorMessage(error));
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final SubmitOrderResponse submitOrderResponse = (SubmitOrderResponse)o;
        if (this.callback != null) {
            submitOrderResponse.getOrderId();
            // Of the two ids in the response, only the order number reaches the callback.
            this.callback.onSubmitResult(submitOrderResponse.getStaplesOrderNumber(), null);
        }
    }
}
