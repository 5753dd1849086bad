/*
 * Receives the checkout response that fetchProcessPaymentDetails gets for a vendor request.
 */
package app.staples.mobile.cfa.checkout;

import com.talterel.mobile.common.access.channel.model.processpayment.CheckoutResponse;

public interface CheckoutResponseCallback {
    void onCheckoutResponse(CheckoutResponse response);
}
