/*
 * The progress indicator is hidden first, so it is cleared on every path. Only the first payment
 * of the first cart is used. Zero fee, an empty shipping label and zero tax are passed in place of
 * summary values.
 */
package app.staples.mobile.cfa;

import app.staples.mobile.cfa.checkout.CheckoutResponseCallback;

import com.talterel.mobile.common.access.channel.model.processpayment.CheckoutResponse;
import com.talterel.mobile.common.access.channel.model.processpayment.Payment;
import com.talterel.mobile.common.access.channel.model.processpayment.ProcessPaymentParameters;

/**
 * Forwards the first payment of the checkout response to processPayment, or reports a missing
 * payment for checkoutType.
 */
final class MainActivity$19 implements CheckoutResponseCallback {
  MainActivity$19(MainActivity activity, String checkoutType, ProcessPaymentParameters params) {
    this.activity = activity;
    this.checkoutType = checkoutType;
    this.params = params;
  }
  
  final MainActivity activity;
  final String checkoutType;
  final ProcessPaymentParameters params;
  
  @Override
  public void onCheckoutResponse(CheckoutResponse response)
  {
    activity.hideProgressIndicator();
    // Each failed check ends in handleMissingPayment with the same checkoutType: a null response,
    // no carts, no payments, or a null first payment.
    if ((response != null) && (response.getCart() != null) && (response.getCart().size() > 0))
    {
      if ((response.getCart().get(0).getPayment() != null) && (response.getCart().get(0).getPayment().size() > 0))
      {
        Payment payment = response.getCart().get(0).getPayment().get(0);
        if (payment == null) {
          activity.handleMissingPayment(checkoutType);
        } else {
          activity.processPayment(checkoutType, payment, params.callId, Float.valueOf(0.0F), "", Float.valueOf(0.0F));
        }
      }
      else
      {
        activity.handleMissingPayment(checkoutType);
      }
    }
    else {
      activity.handleMissingPayment(checkoutType);
    }
  }
  
}
