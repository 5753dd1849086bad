/*
 * Handles the reply to attaching a saved card to the cart and tells a SavedCardCallback whether
 * the payment step is complete. The result is true only when the first cart's checkout sections
 * report a payment section status of COMPLETED, ignoring case; a missing list, cart or sections,
 * or any other status, gives false. Along the way, the profile reference id of the UserPayment is
 * moved into its id field.
 */
package app.staples.mobile.cfa.checkout;

import android.text.TextUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.cart.Cart;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.access.nephos.model.cart.CheckoutSections;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$16 implements Callback
{
    final SavedCardCallback callback;
    final UserPayment userPayment;
    
    CheckoutFlow$16(final UserPayment userPayment, final SavedCardCallback callback) {
        super();
        this.userPayment = userPayment;
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        // On failure the profile reference id always becomes the id and is cleared, and the
        // callback is invoked without a null check, so a callback must be supplied.
        this.userPayment.setId(this.userPayment.getProfileRefId());
        this.userPayment.setProfileRefId(null);
        Crittercism.logHandledException(error);
        this.callback.onSavedCardResult(false);
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final CartList list = (CartList)o;
        // For a guest login the profile reference id is left as it is; for any other login it
        // becomes the id and is then cleared.
        if (!Access.getInstance().isGuestLogin()) {
            this.userPayment.setId(this.userPayment.getProfileRefId());
            this.userPayment.setProfileRefId(null);
        }
        if (list != null && list.getCartList() != null && list.getCartList().size() > 0) {
            final Cart cart = list.getCartList().get(0);
            if (cart != null && cart.getCheckoutSections() != null) {
                final CheckoutSections checkoutSections = cart.getCheckoutSections();
                if (TextUtils.isEmpty(checkoutSections.getPaymentSectionStatus()) || !"COMPLETED".equalsIgnoreCase(checkoutSections.getPaymentSectionStatus())) {
                    if (this.callback != null) {
                        this.callback.onSavedCardResult(false);
                    }
                }
                else if (this.callback != null) {
                    this.callback.onSavedCardResult(true);
                }
            }
            else if (this.callback != null) {
                this.callback.onSavedCardResult(false);
            }
        }
        else if (this.callback != null) {
            this.callback.onSavedCardResult(false);
        }
    }
}
