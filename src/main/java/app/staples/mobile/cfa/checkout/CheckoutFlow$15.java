package app.staples.mobile.cfa.checkout;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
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
    final MessageCallback val$callback;
    final PaymentMethod val$paymentMethod;
    
    CheckoutFlow$15(final MessageCallback val$callback, final PaymentMethod val$paymentMethod) {
        super();
        this.val$callback = val$callback;
        this.val$paymentMethod = val$paymentMethod;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.val$callback != null) {
            this.val$callback.onPaymentResult(ApiError.getErrorMessage(error));
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final PaymentMethodResponse paymentMethodResponse = (PaymentMethodResponse)o;
        if (this.val$callback != null) {
            final MessageCallback val$callback = this.val$callback;
            paymentMethodResponse.getCreditCardId();
            paymentMethodResponse.getAuthorized();
            val$callback.onPaymentResult(null);
        }
        // A newly entered card was stored, so reload the profile
        if (this.val$paymentMethod.getCreditCardId() == null) {
            new SessionManager().loadMemberProfile((CardUpdateListener)null);
        }
    }
}
