/*
 * Handles the reply to adding a payment method. Success reports a null message, meaning no error,
 * and failure reports the API's error message. After a success, the member profile is reloaded
 * when the submitted PaymentMethod had no credit card id.
 */
package app.staples.mobile.cfa.checkout;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethodResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$15 implements Callback
{
    final MessageCallback callback;
    /**
     * The method that was submitted; its credit card id decides whether the profile is reloaded
     * after success.
     */
    final PaymentMethod paymentMethod;
    
    CheckoutFlow$15(final MessageCallback callback, final PaymentMethod paymentMethod) {
        super();
        this.callback = callback;
        this.paymentMethod = paymentMethod;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            // The text from ApiError.getErrorMessage is passed on unchanged as the failure
            // message.
            this.callback.onPaymentResult(ApiError.getErrorMessage(error));
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final PaymentMethodResponse paymentMethodResponse = (PaymentMethodResponse)o;
        if (this.callback != null) {
            paymentMethodResponse.getCreditCardId();
            paymentMethodResponse.getAuthorized();
            // A null argument is how success is signalled to the MessageCallback.
            this.callback.onPaymentResult(null);
        }
        // A newly entered card was stored, so reload the profile
        if (this.paymentMethod.getCreditCardId() == null) {
            new SessionManager().loadMemberProfile(null);
        }
    }
}
