/*
 * Adds one bundle item to the cart and reflects the result in the list and analytics. The
 * constructor marks the item as in-cart, turns on the activity's progress indicator, redraws the
 * list and starts the cart request with itself as the listener. onAddToCartResult then clears the
 * in-cart mark and either records a successful add with three trackers or shows an error dialog.
 */
package app.staples.mobile.cfa.bundle2;

import android.app.Activity;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

final class AddToCartCallback implements AddToCartListener {
    final BundleFragment fragment;
    private BundleItem item;

    AddToCartCallback(BundleFragment f, BundleItem t) {
        this.fragment = f;
        this.item = t;
        // Show the item's progress spinner until the cart request completes
        t.inCart = true;
        f.mainActivity.showProgressIndicator(true);
        f.adapter.notifyDataSetChanged();
        // Requests a quantity of one; the fragment keeps no reference to this object, so the cart
        // manager holding it as listener is what keeps it around until the result arrives.
        CartManager.addItemToCart(t.identifier, 1, this, true);
    }

    public final void onAddToCartResult(String errorMessage) {
        Activity a = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so all UI updates and tracking
        // run only while it is still attached to a MainActivity.
        if (a instanceof MainActivity) {
            ((MainActivity) a).showProgressIndicator(false);
            // Clearing the flag makes the adapter swap the loading indicator back for the action
            // button on the redraw below.
            this.item.inCart = false;
            this.fragment.adapter.notifyDataSetChanged();
            // A null message means success; the cart count and all three tracking calls read the
            // updated cart entry for this item.
            if (errorMessage == null) {
                ActionBar.getInstance().setCartCount(CartManager.getCartCount());
                Tracker.getInstance().trackActionForAddToCartFromClass(CartManager.getCartItem(this.item.identifier), 1);
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logAddToCart(CartManager.getCartItem(this.item.identifier), this.fragment.type, " ", " ");
                TuneAnalytics.getInstance();
                TuneAnalytics.trackAddToCart(CartManager.getCartItem(this.item.identifier));
            } else if (errorMessage.equals("Cart_Failed")) {
                ((MainActivity) a).showErrorDialog(a.getResources().getString(R.string.cart_failed), false);
            } else {
                // Any message containing the localized out-of-stock text is replaced by the
                // shorter availability string; every other message is shown as received.
                if (errorMessage.contains(a.getResources().getString(R.string.item_is_out_of_stock))) {
                    errorMessage = a.getResources().getString(R.string.avail_outofstock);
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartOutOfStock(this.item.title, this.item.identifier);
                } else {
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartException(this.item.title, this.item.identifier);
                }
                ((MainActivity) a).showErrorDialog(errorMessage, false);
            }
        }
    }
}
