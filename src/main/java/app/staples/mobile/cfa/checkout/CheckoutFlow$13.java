/*
 * Callback for a cart request. On success it refreshes the cart through CartManager, after which
 * CheckoutFlow$13$1 reports shipping costs from the received list; on failure it logs the error
 * and reports false with nulls.
 */
package app.staples.mobile.cfa.checkout;

import app.staples.mobile.cfa.cart.CartManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$13 implements Callback
{
    final ShippingCostCallback callback;
    
    CheckoutFlow$13(final ShippingCostCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            this.callback.onShippingCost(false, null, null, null);
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final CartList list = (CartList)o;
        // The result reaches the ShippingCostCallback only after the refresh calls the listener
        // back.
        CartManager.refreshCart(new CheckoutFlow$13$1(this, list));
    }
}
