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
    final Float val$handlingCost;
    final String val$shippingCharge;
    final CheckoutFlow$3$1 this$1;
    
    CheckoutFlow$3$1$1(final CheckoutFlow$3$1 this$1, final Float val$handlingCost, final String val$shippingCharge) {
        super();
        this.this$1 = this$1;
        this.val$handlingCost = val$handlingCost;
        this.val$shippingCharge = val$shippingCharge;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        CheckoutFlow$3.dispatchResult(this.this$1.this$0.val$callback, this.val$handlingCost, this.val$shippingCharge, null, this.this$1.this$0.val$resources.getString(R.string.error_retrieving_tax) + ApiError.getErrorMessage(error), this.this$1.val$inventoryCheck);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final Cart extractCart = CheckoutFlow$3$1.extractCart((CartContents)o);
        if (extractCart == null) {
            CheckoutFlow$3.dispatchResult(this.this$1.this$0.val$callback, this.val$handlingCost, this.val$shippingCharge, null, this.this$1.this$0.val$resources.getString(R.string.error_retrieving_tax), this.this$1.val$inventoryCheck);
            return;
        }
        CheckoutFlow$3.dispatchResult(this.this$1.this$0.val$callback, this.val$handlingCost, this.val$shippingCharge, AppUtils.parseFloat(extractCart.getTotalTax()), null, this.this$1.val$inventoryCheck);
    }
}
