/*
 * Receives order total, payment amount, currencies and shipping name from precheckout.
 */
package app.staples.mobile.cfa.checkout;

public interface OrderTotalsCallback {
    void onOrderTotals(Float total, String priceCurrency, Float paymentAmt, String paymentCurrency, String shippingName);
}
