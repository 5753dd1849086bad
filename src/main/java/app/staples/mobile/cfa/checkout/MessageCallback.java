/*
 * Receives a message string from addPaymentMethod and addCreditCardPow.
 */
package app.staples.mobile.cfa.checkout;

public interface MessageCallback {
    void onPaymentResult(String message);
}
