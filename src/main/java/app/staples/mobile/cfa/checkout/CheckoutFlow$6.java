/*
 * Adapts a Retrofit response into a single onCartList call on the wrapped callback, logging any
 * failure to Crittercism first.
 */
package app.staples.mobile.cfa.checkout;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$6 implements Callback
{
    /**
     * May be null; both paths check it before calling.
     */
    final CartListCallback callback;
    
    CheckoutFlow$6(final CartListCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            // Failure is reported as a null list, so receivers must treat null as an error.
            this.callback.onCartList(null);
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        // The cast throws ClassCastException if the body is not a CartList.
        final CartList list = (CartList)o;
        if (this.callback != null) {
            this.callback.onCartList(list);
        }
    }
}
