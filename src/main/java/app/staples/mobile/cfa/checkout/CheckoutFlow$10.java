/*
 * Relays the outcome of a cart request to a CartCallback: success hands over the CartList as
 * received, and failure is logged to Crittercism and reported as null.
 */
package app.staples.mobile.cfa.checkout;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$10 implements Callback
{
    final CartCallback callback;
    
    CheckoutFlow$10(final CartCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            // Null stands for failure here, so a receiver cannot tell it apart from a success
            // whose body was null.
            this.callback.onCart(null);
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final CartList list = (CartList)o;
        if (this.callback != null) {
            this.callback.onCart(list);
        }
    }
}
