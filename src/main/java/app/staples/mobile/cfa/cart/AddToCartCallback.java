/*
 * Adds one unit of a SKU to the cart for a PickupContact fragment and reacts to the result. The
 * constructor sends the request and shows the progress indicator. CartManager then calls
 * onAddToCartResult, which hides the indicator and either updates the cart badge and analytics or
 * shows an error dialog.
 */
package app.staples.mobile.cfa.cart;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

final class AddToCartCallback implements AddToCartListener {
    final PickupContact fragment;
    private String skuNumber;
    private String trackingId;

    /**
     * If the fragment has no activity, no request is sent and skuNumber and trackingId stay null.
     */
    AddToCartCallback(PickupContact pickupContactFragment, String skuNumber, String qualifier) {
        this.fragment = pickupContactFragment;
        MainActivity activity = (MainActivity) pickupContactFragment.getActivity();
        if (activity != null) {
            activity.showProgressIndicator(true);
            this.skuNumber = skuNumber;
            this.trackingId = qualifier;
            CartManager.addToCart(skuNumber, 1, (AddToCartListener) this, true);
        }
    }

    @Override
    public final void onAddToCartResult(String errorMsg) {
        // A result that arrives after the fragment lost its activity is dropped, so no dialog or
        // tracking happens.
        MainActivity activity = (MainActivity) this.fragment.getActivity();
        if (activity != null) {
            activity.hideSoftKeyboard();
            activity.showProgressIndicator(false);
            if (errorMsg == null) {
                fragment.onItemAddedToCart();
                ActionBar.getInstance().setCartCount(CartManager.getCartCount());
                // Each of the three trackers looks the item up again by SKU in the cart.
                Tracker.getInstance().trackActionForAddToCartFromClass(CartManager.findCartItem(skuNumber), 1);
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logAddToCart(CartManager.findCartItem(skuNumber), trackingId, " ", " ");
                TuneAnalytics.getInstance();
                TuneAnalytics.trackAddToCart(CartManager.findCartItem(skuNumber));
            } else {
                // "Cart_Failed" maps to a localized message. Any other text is checked for the
                // localized out-of-stock phrase.
                if (errorMsg.equals("Cart_Failed")) {
                    activity.showErrorDialog(activity.getResources().getString(R.string.cart_failed), false);
                } else {
                    if (errorMsg
                            .contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
                        // An out-of-stock message is replaced by the availability text before it
                        // is shown. Every other message is shown as received.
                        errorMsg = activity.getResources().getString(R.string.avail_outofstock);
                        AnalyticsTracker.getInstance();
                        AnalyticsTracker.logAddToCartOutOfStock("", skuNumber);
                    } else {
                        AnalyticsTracker.getInstance();
                        AnalyticsTracker.logAddToCartException("", skuNumber);
                    }
                    activity.showErrorDialog(errorMsg, false);
                }
            }
        }
    }
}
