/*
 * Adds one unit of a weekly ad item to the cart and shows the request in the list while it runs.
 * The constructor sets the item's inCart flag, shows the activity's progress indicator and
 * refreshes the fragment's adapter, so the row shows its spinner; it then starts the cart call
 * with this object as the listener. When the result arrives, the flag is cleared and the list
 * refreshed again. A null message updates the action bar cart count and sends add-to-cart events
 * to three trackers; any other message selects an error dialog text and logs a failure event.
 */
package app.staples.mobile.cfa.weeklyad;

import android.app.Activity;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

/**
 * This class is a call back object for add to cart that takes in a datamodel
 * item and updates the model as well as adapter based on the response from
 * the add to cart api.
 */
final class AddToCartCallback implements AddToCartListener {

    /**
     * The fragment whose activity and list adapter are updated at both ends of the request.
     */
    final WeeklyAdByCategoryFragment fragment;
    private WeeklyAdItem item;

    AddToCartCallback(WeeklyAdByCategoryFragment fragment,
                      WeeklyAdItem item) {
        this.fragment = fragment;
        this.item = item;

        // now make the call
        item.inCart = true;
        // The flag must be set before the adapter refresh, because the rebind reads inCart to swap
        // the add button for the spinner.
        fragment.activity.showProgressIndicator(true);
        fragment.itemsAdapter.notifyDataSetChanged();

        // Requests a quantity of 1, and this callback receives the result.
        CartManager.addItemToCart(
                item.identifier,
                1,
                this,
                true);
    }

    @Override
    public void onAddToCartResult(String msg) {
        // When the fragment has no MainActivity, for example after it is detached, every step
        // below is skipped.
        final Activity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showProgressIndicator(false);

            // inCart marks a pending request rather than cart membership. It is cleared on success
            // and on failure alike, so the row goes back to its normal button state.
            item.inCart = false;
            fragment.itemsAdapter.notifyDataSetChanged();

            // msg is null on success
            if (msg == null) {
                // The count is read from CartManager after the add, so it already includes the new
                // unit.
                ActionBar.getInstance().setCartCount(
                        CartManager.getCartTotalItems());
                Tracker.getInstance().trackActionForAddToCartFromWeeklyAd(CartManager.getCartItemBySku(item.identifier), 1);
                AnalyticsTracker.getInstance().logAddToCart(CartManager.getCartItemBySku(item.identifier),
                        "Weekly Ad", " ", " ");
                TuneAnalytics.getInstance().trackAddToCart(CartManager.getCartItemBySku(item.identifier));
            } else {
                // The exact "Cart_Failed" message is replaced by the localized cart_failed text.
                if (msg.equals("Cart_Failed")) {
                    String message = activity.getResources().getString(R.string.cart_failed);
                    ((MainActivity) activity).showErrorDialog(message, false);
                } else if (msg.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
                    // A message that contains the localized out-of-stock phrase is replaced by the
                    // avail_outofstock wording before it is shown.
                    msg = activity.getResources().getString(R.string.avail_outofstock);
                    AnalyticsTracker.getInstance().
                            logAddToCartOutOfStock(item.title, item.identifier);
                    ((MainActivity) activity).showErrorDialog(msg, false);
                } else {
                    // Any other message is shown unchanged and logged as an add-to-cart exception
                    // for this item.
                    AnalyticsTracker.getInstance().
                            logAddToCartException(item.title, item.identifier);
                    ((MainActivity) activity).showErrorDialog(msg, false);
                }
            }
        }
    }
}
