/*
 * Handles the same kind of POWResponse reply as CheckoutFlow$17, but for saving a card. On the
 * stepNone status with a non-empty packet, it builds a UserPayment of type CREDIT_CARD in USD from
 * the packet, the expiry year and month, and the upper-cased card type. It then hands that payment
 * and the address to CheckoutFlow.addSavedCardPayment. Every other outcome reports false to the
 * SavedCardCallback.
 */
package app.staples.mobile.cfa.checkout;

import android.content.res.Resources;
import android.text.TextUtils;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.easyopen.model.member.POWResponse;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$2 implements Callback
{
    final Address address;
    final SavedCardCallback callback;
    final PaymentMethod paymentMethod;
    final Resources resources;
    
    CheckoutFlow$2(final PaymentMethod paymentMethod, final Address address, final SavedCardCallback callback, final Resources resources) {
        super();
        this.paymentMethod = paymentMethod;
        this.address = address;
        this.callback = callback;
        this.resources = resources;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            this.callback.onSavedCardResult(false);
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final List list = (List)o;
        final String status = ((POWResponse)list.get(0)).getStatus();
        if (CheckoutFlow.stepNone.equals(status) && !TextUtils.isEmpty(((POWResponse)list.get(0)).getPacket())) {
            // The packet is also stored as the PaymentMethod's card number, so the object the
            // caller passed in is changed.
            this.paymentMethod.setCardNumber(((POWResponse)list.get(0)).getPacket());
            // The card type must be non-null here, since toUpperCase is called on it.
            final UserPayment userPayment = new UserPayment(((POWResponse)list.get(0)).getPacket(), "USD", this.paymentMethod.getCardExpirationYear(), this.paymentMethod.getCardExpirationMonth(), this.paymentMethod.getCardType().toUpperCase(), "CREDIT_CARD");
            // Without an address, addSavedCardPayment is not called and false is reported instead.
            if (this.address != null) {
                CheckoutFlow.addSavedCardPayment(this.address, userPayment, this.callback);
            }
            else if (this.callback != null) {
                this.callback.onSavedCardResult(false);
            }
        }
        else if (this.callback != null) {
            if (CheckoutFlow.stepFirst.equals(status)) {
                this.resources.getString(R.string.dps_call_failed);
            }
            else if (CheckoutFlow.stepSecond.equals(status)) {
                this.resources.getString(R.string.validation_failed);
            }
            else {
                this.resources.getString(R.string.unknown);
            }
            // The SavedCardCallback carries only a boolean, so every failure status looks the same
            // to it.
            this.callback.onSavedCardResult(false);
        }
    }
}
