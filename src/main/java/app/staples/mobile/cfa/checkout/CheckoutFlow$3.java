/*
 * First step of a chain that gathers order totals for an OrderTotalsCallback. A successful address
 * validation reply yields inventory alert text with HTML stripped and starts the shipping charge
 * request on the same ChannelApi; CheckoutFlow$3$1 then requests tax through CheckoutFlow$3$1$1.
 * Each path through the chain ends in exactly one dispatchResult call.
 */
package app.staples.mobile.cfa.checkout;

import android.content.res.Resources;

import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.checkout.AddressValidationAlert;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$3 implements Callback
{
    final ChannelApi channelApi;
    final OrderTotalsCallback totalsCallback;
    final Resources resources;
    
    CheckoutFlow$3(final ChannelApi channelApi, final OrderTotalsCallback totalsCallback, final Resources resources) {
        super();
        this.channelApi = channelApi;
        this.totalsCallback = totalsCallback;
        this.resources = resources;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        // An address failure reports only the error message; the inventory text is null because it
        // comes from the success body.
        dispatchResult(this.totalsCallback, null, null, null, ApiError.getErrorMessage(error), null);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final String inventoryCheck = AppUtils.stripHtml(((AddressValidationAlert)o).getInventoryCheckAlert());
        this.channelApi.getShippingCharge(new CheckoutFlow$3$1(this, inventoryCheck));
    }
    
    // Forwards the totals to the callback, if one was given
    static void dispatchResult(final OrderTotalsCallback callback, final Float handlingCost, final String shippingCharge, final Float tax, final String errorMessage, final String inventoryCheck) {
        // With a null callback every step still runs, but the result is dropped.
        if (callback != null) {
            callback.onOrderTotals(handlingCost, shippingCharge, tax, errorMessage, inventoryCheck);
        }
    }
}
