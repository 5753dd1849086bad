/*
 * Handles the subscription cart response after the subscribe action. Unless the response reports
 * an "Already subscribed" exception, it resets SessionManager's address and payment lists and
 * refills them from the response. It then clears CartManager.scheduledDate and opens a new
 * CartFragment with the details and the delivery editor's quantity. An already-subscribed response
 * shows an error dialog instead. A network failure logs the error and shows its message.
 */
package app.staples.mobile.cfa.sku;

import app.staples.R;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.sku.cart.CartFragment;
import app.staples.mobile.cfa.sku.cart.CartManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartDetails;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SubscriptionCartCallback implements Callback<ArsCartDetails> {
    final SkuFragment skuFragment;

    SubscriptionCartCallback(SkuFragment skuFragment) {
        this.skuFragment = skuFragment;
    }

    @Override
    public final void success(ArsCartDetails details, Response response) {
        this.skuFragment.mainActivity.hideProgressIndicator();
        // The already-subscribed branch is taken only when status is non-null and the exception
        // message contains "Already subscribed". Any other response, including one with no
        // exception message, proceeds to the cart.
        if (details.getStatus() == null || details.getExceptionMessage() == null || !details.getExceptionMessage().contains("Already subscribed")) {
            // Both session lists are replaced with new empty lists before filling. Sections
            // missing from the response therefore leave them empty rather than holding earlier
            // data.
            SessionManager.contentList = new ArrayList<>();
            if (!(details == null || details.getAddresses() == null || details.getAddresses().getContent() == null)) {
                SessionManager.setContents(details.getAddresses().getContent());
            }
            SessionManager.paymentsList = new ArrayList<>();
            if (!(details == null || details.getPaymentList() == null || details.getPaymentList().getUserPayments() == null)) {
                SessionManager.addPayments(details.getPaymentList().getUserPayments());
            }
            CartFragment fragment = new CartFragment();
            CartManager.scheduledDate = null;
            // setCartDetails runs before selectFragment, so the fragment holds the details and
            // quantity by the time it is shown.
            fragment.setCartDetails(details, this.skuFragment.deliveryOptionEditor.getQuantity());
            this.skuFragment.mainActivity.selectFragment("022", fragment, TransitionAnimation.RIGHT);
            return;
        }
        this.skuFragment.mainActivity.showErrorDialog(this.skuFragment.mainActivity.getResources().getString(R.string.already_subscribed), false);
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        this.skuFragment.mainActivity.hideProgressIndicator();
        this.skuFragment.mainActivity.showErrorDialog(ApiError.getErrorMessage(error), false);
    }
}
