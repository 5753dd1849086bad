/*
 * Marks the product as pending, shows the progress indicator and starts a one-unit add-to-cart
 * request on construction, passing itself as the listener. onAddToCartResult then clears the
 * pending flag and hides the indicator. On success it updates the action bar cart count and logs
 * the added cart item to three trackers; on failure it shows an error dialog chosen from the error
 * text. If the fragment is no longer attached to a MainActivity, the handler returns before
 * touching anything.
 */
package app.staples.mobile.cfa.search;

import android.app.Activity;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.tracking.TuneAnalytics;

/**
 * Adds item to cart and invokes callback to handle add to cart result
 */
final class SearchAddToCartCallback implements AddToCartListener {
    final SearchFragment fragment;
    private ProductItem item;

    SearchAddToCartCallback(SearchFragment fragment, ProductItem item) {

        this.fragment = fragment;
        this.item = item;
        // isNew stays true until onAddToCartResult resets it, and the adapter refresh lets the row
        // redraw with the flag set.
        item.isNew = true;
        fragment.mainActivity.showProgressIndicator(true);
        fragment.productAdapter.notifyDataSetChanged();
        CartManager.addToCart(item.identifier, 1, this, true);
    }


    @Override
    public final void onAddToCartResult(String errorMessage) {
        // getActivity returns null once the fragment is detached, and instanceof is false for
        // null, so the early return also leaves isNew set and the indicator shown.
        Activity activity = fragment.getActivity();
        if (!(activity instanceof MainActivity)) {
            return;
        }
        item.isNew = false;
        fragment.productAdapter.notifyDataSetChanged();
        ((MainActivity) activity).showProgressIndicator(false);
        // A null errorMessage means the add succeeded, so the cart item can be looked up by
        // identifier for tracking.
        if (errorMessage == null) {
            ActionBar.getInstance().setCartCount(CartManager.getCartCount());
            Tracker.getInstance().trackActionForAddToCartFromSearchResults(CartManager.getCartItem(item.identifier), 1);
            AnalyticsTracker.getInstance().logAddToCart(CartManager.getCartItem(item.identifier), "Search", " " , " ");
            TuneAnalytics.getInstance().trackAddToCart(CartManager.getCartItem(item.identifier));


        } else {
            // The exact "Cart_Failed" value gets a fixed message, text containing the out-of-stock
            // string gets another, and anything else is shown as received.
            if (errorMessage.equals("Cart_Failed")) {
                ((MainActivity) activity).showErrorDialog(activity.getResources().getString(R.string.cart_failed), false);
            } else if (errorMessage.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
                String alertMessage = activity.getResources().getString(R.string.avail_outofstock);
                AnalyticsTracker.getInstance().logAddToCartOutOfStock(item.title, item.identifier);
                ((MainActivity) activity).showErrorDialog(alertMessage, false);
            } else {
                AnalyticsTracker.getInstance().logAddToCartException(item.title, item.identifier);
                ((MainActivity) activity).showErrorDialog(errorMessage, false);
            }
        }
    }
}
