/*
 * Receives the cart list once submitNephosOrder has submitted the current order.
 */
package app.staples.mobile.cfa.checkout;

import com.talterel.mobile.common.access.nephos.model.cart.CartList;

public interface CartListCallback {
    void onCartList(CartList cartList);
}
