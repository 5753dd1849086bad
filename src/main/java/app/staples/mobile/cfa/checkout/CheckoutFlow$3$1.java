/*
 * Middle step of the order totals chain. It handles the shipping charge reply, takes the total
 * handling cost and shipping charge from the first cart, and requests tax through a
 * CheckoutFlow$3$1$1 that carries them. A missing cart or a failed request ends the chain at once
 * with all amounts null and an error message.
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

final class CheckoutFlow$3$1 implements Callback
{
    final CheckoutFlow$3 validationCallback;
    /**
     * Inventory alert text from the first step, forwarded with every result this chain produces.
     */
    final String inventoryCheck;
    
    CheckoutFlow$3$1(final CheckoutFlow$3 validationCallback, final String inventoryCheck) {
        super();
        this.validationCallback = validationCallback;
        this.inventoryCheck = inventoryCheck;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        // A failure uses the resource whose name ends in an underscore, followed by the API
        // message; the no-cart case below uses the resource without the underscore and adds no
        // message.
        CheckoutFlow$3.dispatchResult(this.validationCallback.totalsCallback, null, null, null, this.validationCallback.resources.getString(R.string.error_retrieving_shipping_charge_) + ApiError.getErrorMessage(error), this.inventoryCheck);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final Cart cart = extractCart((CartContents)o);
        if (cart != null) {
            final Float handlingCost = AppUtils.parseFloat(cart.getTotalHandlingCost());
            final String shippingCharge = cart.getShippingCharge();
            this.validationCallback.channelApi.getTax(new CheckoutFlow$3$1$1(this, handlingCost, shippingCharge));
        }
        else {
            CheckoutFlow$3.dispatchResult(this.validationCallback.totalsCallback, null, null, null, this.validationCallback.resources.getString(R.string.error_retrieving_shipping_charge), this.inventoryCheck);
        }
    }
    
    // Returns the first cart of the contents, or null if there is none
    static Cart extractCart(final CartContents contents) {
        // CheckoutFlow$3$1$1 also uses this to read the first cart from the tax reply.
        return contents != null && contents.getCart() != null && contents.getCart().size() > 0
                ? (Cart)contents.getCart().get(0) : null;
    }
}
