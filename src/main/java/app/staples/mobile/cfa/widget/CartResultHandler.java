/*
 * Adds a list of order items to the cart as soon as it is constructed, then handles the single
 * result that comes back through onAddToCartResult. A null result message means success: the cart
 * count in the action bar is refreshed, each item is reported to three analytics trackers, and the
 * enrollment labels change when a particular SKU is found in the cart. A non-null message is an
 * error. A plain cart failure gets a generic text; other errors are logged per item and then shown
 * as a message or as a membership dialog.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.rewards.BrpLearnMoreFragment;

import com.talterel.mobile.common.access.channel.model.cart.OrderItem;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

import java.util.List;

public final class CartResultHandler implements AddToCartListener {
    private Context context;
    /**
     * Filled in only when the result arrives, by casting the stored context.
     */
    private MainActivity activity;
    private List<OrderItem> items;
    private String source;

    public CartResultHandler(List<OrderItem> items, Context context, String source) {
        this.context = context;
        this.items = items;
        this.source = source;
        // The fields are assigned before this call, so the result callback can use items and
        // source. Passing this object as the listener is what routes the outcome to
        // onAddToCartResult.
        CartManager.addToCart(items, this, true);
    }

    @Override
    public final void onAddToCartResult(String msg) {
        // The stored context must be the MainActivity, because every branch below uses its
        // progress indicator, resources and message methods.
        this.activity = (MainActivity) this.context;
        if (this.activity instanceof MainActivity) {
            this.activity.hideProgressIndicator();
            // The message is null on success and holds an error description otherwise.
            if (msg == null) {
                ActionBar.getInstance().setCartCount(CartManager.getCartCount());
                if (this.items != null) {
                    for (OrderItem orderItem : this.items) {
                        // Each tracker looks the item up again in the cart by part number, so it
                        // reports the cart's entry rather than the OrderItem that was passed in.
                        Tracker.getInstance().trackActionForAddToCartFromClass(CartManager.findCartItem(orderItem.getPartNumber()), 1);
                        AnalyticsTracker.getInstance();
                        AnalyticsTracker.logAddToCart(CartManager.findCartItem(orderItem.getPartNumber()), this.source, "", "");
                        TuneAnalytics.getInstance();
                        TuneAnalytics.trackAddToCart(CartManager.findCartItem(orderItem.getPartNumber()));
                    }
                }
                // Products are scanned only when the cart and its product list exist and the list
                // holds at least one entry, so size is never read from a null list.
                if (!(CartManager.getCart() == null || CartManager.getCart().getProduct() == null || CartManager.getCart().getProduct().size() <= 0)) {
                    int j = CartManager.getCart().getProduct().size();
                    for (int k = 0;k<j;k++) {
                        // For each product whose SKU matches this fixed value, case-insensitively,
                        // the action bar label and the enroll button get the same text and tag,
                        // and the account menu is rebuilt. The loop does not stop at the first
                        // match.
                        if (((Product) CartManager.getCart().getProduct().get(k)).getSku().equalsIgnoreCase("2400385")) {
                            ActionBar.secondaryLabel.setText(this.activity.getResources().getString(R.string.complete_enrollment));
                            BrpLearnMoreFragment.enrollButton.setText(this.activity.getResources().getString(R.string.complete_enrollment));
                            ActionBar.secondaryLabel.setTag(this.activity.getResources().getString(R.string.complete_enrollment));
                            BrpLearnMoreFragment.enrollButton.setTag(this.activity.getResources().getString(R.string.complete_enrollment));
                            this.activity.updateAccountMenu();
                        }
                    }
                }
                this.activity.hideProgressIndicator();
            } else if (msg.equals("Cart_Failed")) {
                this.activity.showMessage(this.activity.getResources().getString(R.string.cart_failed), false);
            } else {
                // This is a substring match against the localized out-of-stock text, so the
                // incoming message must contain it word for word. When it matches, the text shown
                // becomes the availability message.
                if (msg.contains(this.activity.getResources().getString(R.string.item_is_out_of_stock))) {
                    msg = this.activity.getResources().getString(R.string.avail_outofstock);
                    if (this.items != null) {
                        for (OrderItem orderItem2 : this.items) {
                            AnalyticsTracker.getInstance();
                            AnalyticsTracker.logAddToCartOutOfStock("", orderItem2.getPartNumber());
                        }
                    }
                } else if (this.items != null) {
                    for (OrderItem orderItem3 : this.items) {
                        AnalyticsTracker.getInstance();
                        AnalyticsTracker.logAddToCartException("", orderItem3.getPartNumber());
                    }
                }
                // The check runs on msg after any out-of-stock replacement. An already-enrolled
                // error opens the membership dialog instead of showing the plain message.
                if (msg.contains(this.activity.getResources().getString(R.string.enrolled_already))) {
                    this.activity.showAlertDialog(R.string.membership, R.string.membership_error);
                } else {
                    this.activity.showMessage(msg, false);
                }
            }
        }
    }
}
