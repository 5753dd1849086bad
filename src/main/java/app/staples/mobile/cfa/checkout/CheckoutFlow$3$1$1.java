/*
 * Last step of the order totals chain. It handles the tax reply and delivers the handling cost and
 * shipping charge from the step before, together with the tax or an error, to the
 * OrderTotalsCallback through CheckoutFlow$3.dispatchResult. It reaches that callback, the
 * resources and the inventory check text through the CheckoutFlow$3$1 that created it.
 */
package app.staples.mobile.cfa.checkout;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.common.access.channel.model.cart.CartContents;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$3$1$1 implements Callback
{
    /**
     * Values from the shipping charge step; they are passed on even when the tax lookup fails.
     */
    final Float handlingCost;
    final String shippingCharge;
    final CheckoutFlow$3$1 shippingCallback;
    
    CheckoutFlow$3$1$1(final CheckoutFlow$3$1 shippingCallback, final Float handlingCost, final String shippingCharge) {
        super();
        this.shippingCallback = shippingCallback;
        this.handlingCost = handlingCost;
        this.shippingCharge = shippingCharge;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        // A failed tax request still reports handling and shipping, with a null tax and the
        // error_retrieving_tax text followed by the API message.
        CheckoutFlow$3.dispatchResult(this.shippingCallback.validationCallback.totalsCallback, this.handlingCost, this.shippingCharge, null, this.shippingCallback.validationCallback.resources.getString(R.string.error_retrieving_tax) + ApiError.getErrorMessage(error), this.shippingCallback.inventoryCheck);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final Cart cart = CheckoutFlow$3$1.extractCart((CartContents)o);
        if (cart == null) {
            CheckoutFlow$3.dispatchResult(this.shippingCallback.validationCallback.totalsCallback, this.handlingCost, this.shippingCharge, null, this.shippingCallback.validationCallback.resources.getString(R.string.error_retrieving_tax), this.shippingCallback.inventoryCheck);
            return;
        }
        // The tax text from the first cart is turned into a Float by AppUtils.parseFloat.
        CheckoutFlow$3.dispatchResult(this.shippingCallback.validationCallback.totalsCallback, this.handlingCost, this.shippingCharge, AppUtils.parseFloat(cart.getTotalTax()), null, this.shippingCallback.inventoryCheck);
    }
}
