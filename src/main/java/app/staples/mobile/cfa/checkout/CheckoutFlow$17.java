/*
 * Handles a reply made of POWResponse items for a new payment method. When the first item has the
 * status CheckoutFlow.stepNone and a non-empty packet, the packet replaces the card number and
 * CheckoutFlow.addPaymentMethod continues with the same callback. Otherwise the MessageCallback
 * receives the payment_error text followed by a reason chosen from the status.
 */
package app.staples.mobile.cfa.checkout;

import android.content.res.Resources;
import android.text.TextUtils;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.easyopen.model.member.POWResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$17 implements Callback
{
    final MessageCallback callback;
    final PaymentMethod paymentMethod;
    final Resources resources;
    
    CheckoutFlow$17(final PaymentMethod paymentMethod, final MessageCallback callback, final Resources resources) {
        super();
        this.paymentMethod = paymentMethod;
        this.callback = callback;
        this.resources = resources;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            // The API error message is appended directly to the payment_error string.
            this.callback.onPaymentResult(this.resources.getString(R.string.payment_error) + ApiError.getErrorMessage(error));
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final List list = (List)o;
        // Only the first item of the list is read, so the list must hold at least one POWResponse.
        final String status = ((POWResponse)list.get(0)).getStatus();
        // The returned packet replaces the plain card number
        if (CheckoutFlow.stepNone.equals(status) && !TextUtils.isEmpty(((POWResponse)list.get(0)).getPacket())) {
            this.paymentMethod.setCardNumber(((POWResponse)list.get(0)).getPacket());
            CheckoutFlow.addPaymentMethod(this.paymentMethod, this.callback);
        }
        else if (this.callback != null) {
            String failureReason;
            // Status stepFirst maps to dps_call_failed, stepSecond to validation_failed, and
            // anything else, including null, to unknown.
            if (CheckoutFlow.stepFirst.equals(status)) {
                failureReason = this.resources.getString(R.string.dps_call_failed);
            }
            else if (CheckoutFlow.stepSecond.equals(status)) {
                failureReason = this.resources.getString(R.string.validation_failed);
            }
            else {
                failureReason = this.resources.getString(R.string.unknown);
            }
            this.callback.onPaymentResult(this.resources.getString(R.string.payment_error) + failureReason);
        }
    }
}
