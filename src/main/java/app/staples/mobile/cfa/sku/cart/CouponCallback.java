/*
 * Receives the outcome of a coupon request: null on success, otherwise the message to show.
 */
package app.staples.mobile.cfa.sku.cart;

public interface CouponCallback {
    public void onCouponResult(final String errorMessage);
}
