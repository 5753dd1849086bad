/*
 * Runs after an add-to-cart request started from a list card. It hides the progress indicator the
 * fragment showed and updates the action bar's cart badge from CartManager's current count.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

final class CartRefreshCallback implements AddToCartListener {
    final FavoriteListFragment outerFragment;

    CartRefreshCallback(FavoriteListFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onAddToCartResult(String result) {
        this.outerFragment.activity.hideProgressIndicator();
        ActionBar.getInstance().setCartCount(CartManager.getCartCount());
    }
}
