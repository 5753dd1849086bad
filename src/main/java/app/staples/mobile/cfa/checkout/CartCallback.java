/*
 * Receives the cart list that results from submitVendorPayment adding a vendor payment.
 */
package app.staples.mobile.cfa.checkout;

import com.talterel.mobile.common.access.nephos.model.cart.CartList;

public interface CartCallback {
    void onCart(CartList cartList);
}
