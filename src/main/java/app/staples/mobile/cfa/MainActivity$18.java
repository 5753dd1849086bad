/*
 * Builds a checkout Payment from the nephos-model cart and passes it to
 * MainActivity.processPayment. Only the first cart in the list is read. It must report checkout
 * complete for the sections CartManager marks as required, or the activity hides its progress
 * indicator and reports the missing payment. While copying order-payment data, the shipping
 * address is also written into the static CheckoutFlow.shippingAddress, which outlives this
 * callback. If the list is null or empty, or the first cart or its sections are null, onCart
 * returns without calling the activity at all.
 */
package app.staples.mobile.cfa;

import android.text.TextUtils;

import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.checkout.CartCallback;
import app.staples.mobile.cfa.checkout.CheckoutFlow;

import com.talterel.mobile.common.access.channel.model.processpayment.Address;
import com.talterel.mobile.common.access.channel.model.processpayment.CardArt;
import com.talterel.mobile.common.access.channel.model.processpayment.ExpirationDate;
import com.talterel.mobile.common.access.channel.model.processpayment.Payment;
import com.talterel.mobile.common.access.channel.model.processpayment.PaymentCard;
import com.talterel.mobile.common.access.channel.model.processpayment.ProcessPaymentParameters;
import com.talterel.mobile.common.access.channel.model.processpayment.UserData;
import com.talterel.mobile.common.access.nephos.model.cart.Cart;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.access.nephos.model.cart.CartSummary;
import com.talterel.mobile.common.access.nephos.model.cart.CheckoutSections;
import com.talterel.mobile.common.access.nephos.model.cart.orderpayment.BillingAddress;
import com.talterel.mobile.common.access.nephos.model.cart.orderpayment.OrderPayment;
import com.talterel.mobile.common.access.nephos.model.cart.orderpayment.OrderPayments;
import com.talterel.mobile.common.access.nephos.model.cart.orderpayment.ShippingAddress;

import java.util.ArrayList;

/**
 * Turns the loaded cart into a Payment and hands it to the activity's processPayment, or reports a
 * missing payment for checkoutType.
 */
final class MainActivity$18 implements CartCallback {
  /**
   * checkoutType is handed back unchanged to processPayment or handleMissingPayment. Only
   * params.callId is used from params.
   */
  MainActivity$18(MainActivity activity, String checkoutType, ProcessPaymentParameters params) {
    this.activity = activity;
    this.checkoutType = checkoutType;
    this.params = params;
  }
  
  final MainActivity activity;
  final String checkoutType;
  final ProcessPaymentParameters params;
  
  @Override
  public void onCart(CartList cartList)
  {
    if ((cartList != null) && (cartList.getCartList() != null) && (cartList.getCartList().size() > 0))
    {
      Cart cart = cartList.getCartList().get(0);
      if ((cart != null) && (cart.getCheckoutSections() != null))
      {
        CheckoutSections sections = cart.getCheckoutSections();
        // With the address required, both statuses must equal COMPLETED ignoring case; for example
        // "completed" and "COMPLETED" pass. Without it, only the payment status counts, and only
        // if payment is required. If neither is required, completed stays false and the
        // missing-payment path runs.
        boolean completed = false;
        // Both the address and the payment section have to be completed
        if ((CartManager.isAddressRequired()) && (!TextUtils.isEmpty(sections.getAddressSectionStatus())) && ("COMPLETED".equalsIgnoreCase(sections.getAddressSectionStatus())) && (!TextUtils.isEmpty(sections.getPaymentSectionStatus())) && ("COMPLETED".equalsIgnoreCase(sections.getPaymentSectionStatus()))) {
          completed = true;
        }
        // Only the payment section has to be completed
        if ((!completed) && (!CartManager.isAddressRequired()) && (CartManager.isPaymentRequired()) && (!TextUtils.isEmpty(sections.getPaymentSectionStatus())) && ("COMPLETED".equalsIgnoreCase(sections.getPaymentSectionStatus()))) {
          completed = true;
        }
        if (completed)
        {
          // These defaults apply when the cart has no summary: zero fee, zero tax and an empty
          // shipping label.
          Float fee = Float.valueOf(0.0F);
          String shipping = "";
          Float tax = Float.valueOf(0.0F);
          if (cart.getCartSummary() != null)
          {
            CartSummary summary = cart.getCartSummary();
            fee = summary.getHandlFee();
            // A positive ship fee becomes its decimal string, so 5.99F gives "5.99". Zero or less
            // gives "Free".
            shipping = summary.getShipFee() > 0.0F ? String.valueOf(summary.getShipFee()) : "Free";
            tax = summary.getEstimatedTax();
          }
          if (cart.getOrderPayment() != null)
          {
            OrderPayment paymentOrder = cart.getOrderPayment();
            // The Payment is sent even when there are no order payments; it then carries none of
            // the card fields set below.
            Payment payment = new Payment();
            if ((paymentOrder.getOrderPayments() != null) && (paymentOrder.getOrderPayments().size() > 0))
            {
              // Only the first order payment is used. Each value goes into a one-element list
              // because the Payment setters take lists.
              OrderPayments paymentDetails = paymentOrder.getOrderPayments().get(0);
              PaymentCard paymentCard = new PaymentCard();
              paymentCard.setCardBrand(paymentDetails.getBrand());
              ArrayList paymentCardList = new ArrayList();
              paymentCardList.add(paymentCard);
              payment.setPaymentCard(paymentCardList);
              // Email, billing address and shipping address are copied only when contact
              // information exists.
              if (paymentDetails.getContactInformation() != null)
              {
                UserData userData = new UserData();
                userData.setUserEmail(paymentDetails.getContactInformation().getEmail());
                ArrayList userDataList = new ArrayList();
                userDataList.add(userData);
                payment.setUserData(userDataList);
                if (paymentDetails.getContactInformation().getBillingAddress() != null)
                {
                  BillingAddress orderBillingAddress = paymentDetails.getContactInformation().getBillingAddress();
                  ArrayList billingAddresses = new ArrayList();
                  billingAddresses.add(new Address(orderBillingAddress));
                  payment.setBillingAddress(billingAddresses);
                }
                if (paymentDetails.getContactInformation().getShippingAddress() != null)
                {
                  ShippingAddress orderShippingAddress = paymentDetails.getContactInformation().getShippingAddress();
                  // The static checkout address is replaced only when this cart has a shipping
                  // address; otherwise any earlier value stays.
                  CheckoutFlow.shippingAddress = new com.talterel.mobile.common.access.channel.model.cart.ShippingAddress(orderShippingAddress);
                  ArrayList shippingAddresses = new ArrayList();
                  shippingAddresses.add(new Address(orderShippingAddress));
                  payment.setShippingAddress(shippingAddresses);
                }
              }
              // The expiry month and year are copied whether or not contact information exists.
              ExpirationDate expirationDate = new ExpirationDate();
              expirationDate.setMonth(paymentDetails.getExpiryMonth());
              expirationDate.setYear(paymentDetails.getExpiryYear());
              ArrayList expirationDatesList = new ArrayList();
              expirationDatesList.add(expirationDate);
              payment.setExpirationDate(expirationDatesList);
              if (paymentDetails.getDisplayInformation() != null)
              {
                // Last four digits and card art are set only when non-empty, leaving those Payment
                // fields unset otherwise.
                if (!TextUtils.isEmpty(paymentDetails.getDisplayInformation().getLastFourDigit())) {
                  payment.setLastFourDigits(paymentDetails.getDisplayInformation().getLastFourDigit());
                }
                if ((paymentDetails.getDisplayInformation().getCardArt() != null) && (!TextUtils.isEmpty(paymentDetails.getDisplayInformation().getCardArt().getBaseImageFileName())))
                {
                  CardArt cardArt = new CardArt();
                  cardArt.setBaseImageFileName(paymentDetails.getDisplayInformation().getCardArt().getBaseImageFileName());
                  ArrayList cardArtsList = new ArrayList();
                  cardArtsList.add(cardArt);
                  payment.setCardArt(cardArtsList);
                }
              }
            }
            // Fee and tax come from the summary, and shipping is the label built above.
            activity.processPayment(checkoutType, payment, params.callId, fee, shipping, tax);
          }
          else
          {
            // Having no order payment at all is treated like incomplete sections.
            activity.hideProgressIndicator();
            activity.handleMissingPayment(checkoutType);
          }
        }
        else
        {
          activity.hideProgressIndicator();
          activity.handleMissingPayment(checkoutType);
        }
      }
    }
  }
}
