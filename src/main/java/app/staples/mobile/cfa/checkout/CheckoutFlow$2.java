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
    final Address val$address;
    final SavedCardCallback val$callback;
    final PaymentMethod val$paymentMethod;
    final Resources val$resources;
    
    CheckoutFlow$2(final PaymentMethod val$paymentMethod, final Address val$address, final SavedCardCallback val$callback, final Resources val$resources) {
        super();
        this.val$paymentMethod = val$paymentMethod;
        this.val$address = val$address;
        this.val$callback = val$callback;
        this.val$resources = val$resources;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.val$callback != null) {
            this.val$callback.onSavedCardResult(false);
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final List list = (List)o;
        final String status = ((POWResponse)list.get(0)).getStatus();
        if (CheckoutFlow.stepNone.equals(status) && !TextUtils.isEmpty((CharSequence)((POWResponse)list.get(0)).getPacket())) {
            this.val$paymentMethod.setCardNumber(((POWResponse)list.get(0)).getPacket());
            final UserPayment userPayment = new UserPayment(((POWResponse)list.get(0)).getPacket(), "USD", this.val$paymentMethod.getCardExpirationYear(), this.val$paymentMethod.getCardExpirationMonth(), this.val$paymentMethod.getCardType().toUpperCase(), "CREDIT_CARD");
            if (this.val$address != null) {
                CheckoutFlow.addSavedCardPayment(this.val$address, userPayment, this.val$callback);
            }
            else if (this.val$callback != null) {
                this.val$callback.onSavedCardResult(false);
            }
        }
        else if (this.val$callback != null) {
            if (CheckoutFlow.stepFirst.equals(status)) {
                this.val$resources.getString(R.string.dps_call_failed);
            }
            else if (CheckoutFlow.stepSecond.equals(status)) {
                this.val$resources.getString(R.string.validation_failed);
            }
            else {
                this.val$resources.getString(R.string.unknown);
            }
            this.val$callback.onSavedCardResult(false);
        }
    }
}
