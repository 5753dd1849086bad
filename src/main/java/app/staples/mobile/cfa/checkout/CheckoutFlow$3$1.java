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
    final CheckoutFlow$3 this$0;
    final String val$inventoryCheck;
    
    CheckoutFlow$3$1(final CheckoutFlow$3 this$0, final String val$inventoryCheck) {
        super();
        this.this$0 = this$0;
        this.val$inventoryCheck = val$inventoryCheck;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        CheckoutFlow$3.dispatchResult(this.this$0.val$callback, null, null, null, this.this$0.val$resources.getString(R.string.error_retrieving_shipping_charge_) + ApiError.getErrorMessage(error), this.val$inventoryCheck);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final Cart extractCart = extractCart((CartContents)o);
        if (extractCart != null) {
            final Float parseFloat = AppUtils.parseFloat(extractCart.getTotalHandlingCost());
            final String shippingCharge = extractCart.getShippingCharge();
            this.this$0.val$channelApi.getTax(new CheckoutFlow$3$1$1(this, parseFloat, shippingCharge));
        }
        else {
            CheckoutFlow$3.dispatchResult(this.this$0.val$callback, null, null, null, this.this$0.val$resources.getString(R.string.error_retrieving_shipping_charge), this.val$inventoryCheck);
        }
    }
    
    // Returns the first cart of the contents, or null if there is none
    static Cart extractCart(final CartContents contents) {
        return contents != null && contents.getCart() != null && contents.getCart().size() > 0
                ? (Cart)contents.getCart().get(0) : null;
    }
}
