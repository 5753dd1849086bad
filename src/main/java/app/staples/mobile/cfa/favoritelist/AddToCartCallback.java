/*
 * After the cart reports an add-to-cart result, empties the detail fragment's shared selection and
 * redraws its count and rows. It then refreshes the cart and copies CartManager's cart count into
 * the action bar.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

final class AddToCartCallback implements AddToCartListener {
    FavoriteListDetailFragment parent;

    AddToCartCallback(FavoriteListDetailFragment h) {
        parent = h;
    }

    @Override
    public final void onAddToCartResult(String newCartId) {
        parent.selectedItemIds.clear();
        // The count is read after clear(), so formatItemCount gets (0, productCount).
        parent.selectedCountText.setText(parent.formatItemCount(parent.selectedItemIds.size(), parent.productCount));
        parent.adapter.notifyDataSetChanged();
        parent.activity.refreshCart();
        ActionBar.getInstance().setCartCount(CartManager.getCartCount());
    }

}
