package app.staples.mobile.cfa;

import app.staples.mobile.cfa.checkout.CheckoutResponseCallback;

import com.talterel.mobile.common.access.channel.model.processpayment.Cart;
import com.talterel.mobile.common.access.channel.model.processpayment.CheckoutResponse;
import com.talterel.mobile.common.access.channel.model.processpayment.Payment;
import com.talterel.mobile.common.access.channel.model.processpayment.ProcessPaymentParameters;

/**
 * Forwards the first payment of the checkout response to processPayment, or reports a missing
 * payment for orderId.
 */
final class MainActivity$19 implements CheckoutResponseCallback {
  MainActivity$19(MainActivity paramMainActivity, String paramString, ProcessPaymentParameters paramProcessPaymentParameters) {
    activity = paramMainActivity;
    orderId = paramString;
    params = paramProcessPaymentParameters;
  }
  
  final MainActivity activity;
  final String orderId;
  final ProcessPaymentParameters params;
  
  @Override
  public void onCheckoutResponse(CheckoutResponse paramCheckoutResponse)
  {
    // Progress is hidden first, on every path.
    activity.hideProgressIndicator();
    if ((paramCheckoutResponse != null) && (paramCheckoutResponse.getCart() != null) && (paramCheckoutResponse.getCart().size() > 0))
    {
      if ((((Cart)paramCheckoutResponse.getCart().get(0)).getPayment() != null) && (((Cart)paramCheckoutResponse.getCart().get(0)).getPayment().size() > 0))
      {
        Payment payment = (Payment)((Cart)paramCheckoutResponse.getCart().get(0)).getPayment().get(0);
        if (payment == null) {
          activity.handleMissingPayment(orderId);
        } else {
          // Fee and tax are passed as zero and shipping text as empty here, unlike
          // MainActivity$18.
          activity.processPayment(orderId, payment, params.callId, Float.valueOf(0.0F), "", Float.valueOf(0.0F));
        }
      }
      else
      {
        activity.handleMissingPayment(orderId);
      }
    }
    else {
      activity.handleMissingPayment(orderId);
    }
  }
  
}
