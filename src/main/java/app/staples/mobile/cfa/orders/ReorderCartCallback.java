/*
 * Adds a fragment's SKUs to the cart one at a time. Each instance sends one add when it is built,
 * and its result handler removes the head of skuNumberList and builds the next instance, so the
 * adds run strictly in sequence. Failures are counted on the fragment. When the list runs out the
 * cart is refreshed, and a dialog reports failedCount against the size of skuNumbers. The SKU
 * passed in must be the head of skuNumberList, since the handler removes index 0.
 */
package app.staples.mobile.cfa.orders;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;

final class ReorderCartCallback implements AddToCartListener {
    final OrderDetailFragment reorderFragment;
    private String skuNumber;

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    ReorderCartCallback(OrderDetailFragment reorderFragment, String sku, byte b) {
        this(reorderFragment, sku);
    }

    ReorderCartCallback(OrderDetailFragment reorderFragment, String sku) {
        this.reorderFragment = reorderFragment;
        MainActivity mainActivity = (MainActivity) reorderFragment.getActivity();
        // Without an activity no add is sent, so this instance never gets a result and the chain
        // stops here.
        if (mainActivity != null) {
            mainActivity.showProgressIndicator(true);
            this.skuNumber = sku;
            CartManager.addToCart(sku, 1, this, true);
        }
    }

    @Override
    public final void onAddToCartResult(String error) {
        MainActivity mainActivity = (MainActivity) this.reorderFragment.getActivity();
        if (mainActivity != null) {
            mainActivity.hideProgressIndicator();
            mainActivity.showProgressIndicator(false);
            // A null error means the add worked, so the cart badge is updated and the add is
            // tracked for both trackers.
            if (error == null) {
                ActionBar.getInstance().setCartCount(CartManager.getCartCount());
                Tracker.getInstance().trackActionForAddToCartFromClass(CartManager.findItemBySku(this.skuNumber), 1);
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logAddToCart(CartManager.findItemBySku(this.skuNumber), "Order Details", " ", " ");
            } else if (error.equals("Cart_Failed")) {
                mainActivity.showErrorDialog(mainActivity.getResources().getString(R.string.cart_failed), false);
            } else {
                // Any other error is logged as out of stock when its text contains the localized
                // out-of-stock message, or as an exception otherwise; both count as failures.
                if (error.contains(mainActivity.getResources().getString(R.string.item_is_out_of_stock))) {
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartOutOfStock("", this.skuNumber);
                } else {
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCartException("", this.skuNumber);
                }
                this.reorderFragment.failedCount++;
            }
            // The head is removed whatever the result was, so a failed SKU is not retried.
            this.reorderFragment.skuNumberList.remove(0);
            if (this.reorderFragment.skuNumberList.size() > 0) {
                mainActivity.showProgressIndicator();
                new ReorderCartCallback(this.reorderFragment, this.reorderFragment.skuNumberList.get(0));
                return;
            }
            mainActivity.refreshCart();
            if (this.reorderFragment.failedCount > 0) {
                // One failure of five uses the single-item text with the arguments 1 and 5; two of
                // five use the plural text.
                if (this.reorderFragment.failedCount == 1) {
                    mainActivity.showErrorDialog(String.format(mainActivity.getResources().getString(R.string.time_to_reorder_error_single), new Object[]{Integer.valueOf(this.reorderFragment.failedCount), Integer.valueOf(this.reorderFragment.skuNumbers.size())}), false);
                } else {
                    mainActivity.showErrorDialog(String.format(mainActivity.getResources().getString(R.string.time_to_reorder_error), new Object[]{Integer.valueOf(this.reorderFragment.failedCount), Integer.valueOf(this.reorderFragment.skuNumbers.size())}), false);
                }
            }
        }
    }
}
