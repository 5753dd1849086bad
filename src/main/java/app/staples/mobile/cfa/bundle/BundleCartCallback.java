/*
 * Adds one unit of a product-list item to the cart and reacts to the result. Constructing the
 * object starts the request: it sets isNew on the item, shows the activity's progress indicator,
 * redraws the fragment's productAdapter and calls CartManager.addToCart with itself as listener.
 * onAddToCartResult later clears the flag and the indicator. On success it updates the action bar
 * cart count and analytics; otherwise it shows an error dialog.
 */
package app.staples.mobile.cfa.bundle;

import android.app.Activity;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

final class BundleCartCallback implements AddToCartListener {
    final BundleFragment fragment;
    private ProductItem item;

    BundleCartCallback(BundleFragment fragment, ProductItem item) {
        this.fragment = fragment;

        // The cast assumes the fragment is attached to a MainActivity when the callback is built.
        MainActivity activity = (MainActivity) this.fragment.getActivity();
        this.item = item;
        this.item.isNew = true;
        activity.showProgressIndicator(true);
        this.fragment.productAdapter.notifyDataSetChanged();
        // Quantity is fixed at 1, and the same count of 1 is reported to the tracker on success.
        CartManager.addToCart(item.identifier, 1, this, true);
    }

    @Override
    public final void onAddToCartResult(String message) {
        final Activity activity = fragment.getActivity();
        // If the fragment is no longer attached to a MainActivity when the result arrives, the
        // result is ignored entirely.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showProgressIndicator(false);
            item.isNew = false;
            fragment.productAdapter.notifyDataSetChanged();

            // A null message means the add succeeded.
            if (message == null) {
                // Cart count
                ActionBar.getInstance().setCartCount(CartManager.getCartCount());

                // Track cart
                Tracker.getInstance().trackActionForAddToCartFromClass(
                        CartManager.getCartItem(item.identifier), 1);
                AnalyticsTracker.getInstance();
                // The cart item is looked up after the add, and the fragment's categoryName and
                // categoryLabel from the last browse response go along with it.
                AnalyticsTracker.logAddToCart(CartManager.getCartItem(item.identifier), "Product List",
                        fragment.categoryName, fragment.categoryLabel);

                TuneAnalytics.getInstance();
                TuneAnalytics.trackAddToCart(CartManager.getCartItem(item.identifier));
            } else if (message.equals("Cart_Failed")) {
                ((MainActivity) activity).showErrorDialog(
                        activity.getResources().getString(R.string.cart_failed), false);
            } else {
                // Any other message is shown as it is, unless it contains the out-of-stock text.
                // In that case a fixed notice replaces it and an out-of-stock event is logged
                // instead of an exception event.
                String notice = message;

                if (message.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
                    notice = activity.getResources().getString(R.string.avail_outofstock);

                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartOutOfStock(item.title, item.identifier);
                } else {
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartException(item.title, item.identifier);
                }

                ((MainActivity) activity).showErrorDialog(notice, false);
            }
        }
    }
}
