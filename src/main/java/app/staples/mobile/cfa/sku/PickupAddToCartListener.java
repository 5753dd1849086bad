/*
 * Completes an add-to-cart done for in-store pickup. A null message means success: the action bar
 * cart count is refreshed from CartManager. The added cart item, looked up by the fragment's
 * identifier, is then reported to the pickup tracker, the analytics logger and TuneAnalytics with
 * the quantity and category names. Any non-null message is shown as an error dialog.
 */
package app.staples.mobile.cfa.sku;

import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

final class PickupAddToCartListener implements AddToCartListener {
    final SkuFragment skuFragment;
    final int quantity;

    PickupAddToCartListener(SkuFragment skuFragment, int quantity) {
        this.skuFragment = skuFragment;
        this.quantity = quantity;
    }

    @Override
    public final void onAddToCartResult(String message) {
        // The progress indicator is hidden first, so it clears on both success and error.
        this.skuFragment.mainActivity.hideProgressIndicator();
        if (message == null) {
            ActionBar.getInstance().setCartCount(CartManager.getCartCount());
            Tracker.getInstance().trackActionForBopisAddToCart(CartManager.getCartItem(this.skuFragment.identifier), this.quantity);
            AnalyticsTracker.getInstance().logAddToCart(CartManager.getCartItem(this.skuFragment.identifier), "Sku Page", this.skuFragment.categoryName, this.skuFragment.subCategoryName);
            TuneAnalytics.getInstance().trackAddToCart(CartManager.getCartItem(this.skuFragment.identifier));
            return;
        }
        this.skuFragment.mainActivity.showErrorDialog(message, false);
    }
}
