/*
 * Adds one unit of a product to the cart for the ink and toner screen and reacts to the outcome.
 * Constructing an instance starts the request at once, marks the item as new and shows progress.
 * The cart manager later calls onAddToCartResult with this instance, which clears those marks and
 * then either refreshes the badge and analytics on a null result or shows an error dialog.
 */
package app.staples.mobile.cfa.printer;

import android.app.Activity;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.analytics.Tracker;

/**
 * Adds an item to the cart and reports the result.
 */
final class CartAddCallback implements AddToCartListener {

    private ProductItem item;
    final InkAndTonerFragment fragment;

    /**
     * Requires the fragment's activity and adapter to be set, as onCreate does; the adapter is
     * refreshed so the row shows isNew before the request starts.
     */
    CartAddCallback(InkAndTonerFragment fragment, ProductItem item) {
        this.fragment = fragment;
        this.item = item;
        item.isNew = true;
        fragment.activity.showProgressIndicator(true);
        fragment.adapter.notifyDataSetChanged();
        CartManager.addItemToCart(item.identifier, 1, this, true);
    }

    @Override
    public void onAddToCartResult(String result) {
        Activity activity = fragment.getActivity();
        // If the fragment is no longer attached to a MainActivity, the result is dropped and the
        // progress indicator and isNew flag stay as the constructor left them.
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            main.showProgressIndicator(false);
            item.isNew = false;
            fragment.adapter.notifyDataSetChanged();
            if(result == null){
                ActionBar.getInstance().setCartCount(CartManager.getCartQuantity());
                Tracker.getInstance().trackActionForAddToCartFromInkToner(CartManager.getCartItem(item.identifier), 1, fragment.searchTerm);
                fragment.updateCartBadge();
                AnalyticsTracker.getInstance().logAddToCart(
                        CartManager.getCartItem(item.identifier),
                        activity.getResources().getString(R.string.ink_and_toner),
                        " ",
                        " ");
                TuneAnalytics.getInstance().trackAddToCart(CartManager.getCartItem(item.identifier));

            } else if(result.equals("Cart_Failed")) {
                String errorMessage = activity.getResources().getString(R.string.cart_failed);
                main.showErrorDialog(errorMessage, false);
            } else {
                // A message containing the out-of-stock text is replaced by the shorter
                // availability string; any other message is shown unchanged and logged as an
                // add-to-cart exception.
                if(result.contains(activity.getResources().getString(R.string.item_is_out_of_stock))){
                    result = activity.getResources().getString(R.string.avail_outofstock);
                    AnalyticsTracker.getInstance().logAddToCartOutOfStock(item.title, item.identifier);
                } else {
                    AnalyticsTracker.getInstance().logAddToCartException(item.title, item.identifier);
                }
                main.showErrorDialog(result, false);
            }
        }
    }
}
