/*
 * Adds one weekly ad item to the cart and reports the outcome on the list screen. Creating the
 * object does the whole job: it flags the item as in progress, shows the activity's progress
 * indicator, refreshes the list so the row shows its spinner, and hands itself to CartManager as
 * the listener. When CartManager calls back, the flag and indicator are undone, and the message
 * decides between success analytics and an error dialog.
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

final class AddToCartTask implements AddToCartListener {
    private WeeklyAdItem2 cartItem;
    final WeeklyAdListFragment fragment;

    AddToCartTask(WeeklyAdListFragment fragment, WeeklyAdItem2 cartItem) {
        super();
        this.fragment = fragment;
        this.cartItem = cartItem;
        // Read by the adapter's bind, which swaps the add button for a spinner while this flag is
        // set.
        this.cartItem.inCart = true;
        this.fragment.mainActivity.showProgressIndicator(true);
        this.fragment.adapter.notifyDataSetChanged();
        CartManager.addItemToCart(this.cartItem.identifier, 1, this, true);
    }

    @Override
    public final void onAddToCartResult(String message) {
        Activity activity = this.fragment.getActivity();
        // The callback can arrive after the fragment has left its activity; getActivity then gives
        // no MainActivity and the result is dropped.
        if(activity instanceof MainActivity) {
            ((MainActivity)activity).showProgressIndicator(false);
            this.cartItem.inCart = false;
            this.fragment.adapter.notifyDataSetChanged();
            // A null message means the add succeeded.
            if(message == null) {
                ActionBar.getInstance().setCartCount(CartManager.getCartTotalItems());
                Tracker.getInstance().trackActionForAddToCartFromWeeklyAd(CartManager.getCartItem(this.cartItem.identifier), 1);
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logAddToCart(CartManager.getCartItem(this.cartItem.identifier), "Weekly Ad List", " ", " ");
                TuneAnalytics.getInstance();
                TuneAnalytics.trackAddToCart(CartManager.getCartItem(this.cartItem.identifier));
            }
            else {
                if(message.equals("Cart_Failed")) {
                    ((MainActivity)activity).showErrorDialog(activity.getResources().getString(R.string.cart_failed), false);
                    return;
                }

                String text = activity.getResources().getString(R.string.item_is_out_of_stock);
                // A message holding the out-of-stock resource text is replaced by the shorter
                // availability text before it is shown; any other message is shown as received.
                if(message.contains(text)) {
                    text = activity.getResources().getString(R.string.avail_outofstock);
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartOutOfStock(this.cartItem.title, this.cartItem.identifier);
                    message = text;
                }
                else {
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartException(this.cartItem.title, this.cartItem.identifier);
                }

                ((MainActivity)activity).showErrorDialog(message, false);
            }
        }
    }
}
