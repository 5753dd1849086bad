package app.staples.mobile.cfa.cart;

import com.talterel.mobile.common.access.channel.model.cart.CartUpdate;

/**
 * Callbacks of the cart requests made through CartManager.
 */
public final class CartController {

    /**
     * Receives the answer of CartManager.updateCartItem, or null when the update failed.
     */
    public interface CartApiCallback {
        void onCartItemResponse(CartUpdate response);
    }
}
