/*
 * Turns a cart fetch into a shipping-cost answer for a ShippingCostCallback. It reads the checkout
 * sections of the first cart in the CartList. When the cart has shipping items and the address
 * section status is COMPLETED, in any case, it reports the handling fee, a shipping charge text
 * and the estimated tax; otherwise it reports false with nulls. Failures are logged and reported
 * as false.
 */
package app.staples.mobile.cfa.checkout;

import android.text.TextUtils;

import app.staples.mobile.cfa.cart.CartManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.nephos.model.cart.Cart;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.access.nephos.model.cart.CartSummary;
import com.talterel.mobile.common.access.nephos.model.cart.CheckoutSections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$12 implements Callback
{
    final ShippingCostCallback callback;
    
    CheckoutFlow$12(final ShippingCostCallback callback) {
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
        // A null or empty list, or a first cart without checkout sections, ends here with no
        // callback at all.
        if (list != null && list.getCartList() != null && list.getCartList().size() > 0) {
            final Cart cart = list.getCartList().get(0);
            if (cart != null && cart.getCheckoutSections() != null) {
                final CheckoutSections checkoutSections = cart.getCheckoutSections();
                if (CartManager.hasShippingItems() && !TextUtils.isEmpty(checkoutSections.getAddressSectionStatus()) && "COMPLETED".equalsIgnoreCase(checkoutSections.getAddressSectionStatus())) {
                    // If the cart summary is missing, nothing is reported, not even false.
                    if (this.callback != null && cart.getCartSummary() != null) {
                        final CartSummary cartSummary = cart.getCartSummary();
                        final Float handlFee = cartSummary.getHandlFee();
                        // A ship fee of 0 or less becomes the text Free; a fee of 5.99, for
                        // example, becomes "5.99" through String.valueOf.
                        String shippingCharge = "Free";
                        if (cartSummary.getShipFee() > 0.0f) {
                            shippingCharge = String.valueOf(cartSummary.getShipFee());
                        }
                        final Float estimatedTax = cartSummary.getEstimatedTax();
                        this.callback.onShippingCost(true, handlFee, shippingCharge, estimatedTax);
                    }
                }
                else if (this.callback != null) {
                    this.callback.onShippingCost(false, null, null, null);
                }
            }
        }
    }
}
