/*
 * Add-to-cart listener that ignores the response string. It only copies CartManager's current
 * count into the shared ActionBar badge, so the badge follows the cart after each add.
 */
package app.staples.mobile.cfa;

import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

final class MainActivity$11 implements AddToCartListener {
    MainActivity$11(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onAddToCartResult(String response) {
      ActionBar.getInstance().setCartCount(CartManager.getCartCount());
    }
}
