/*
 * Starts an add-to-cart request for one unit of a SKU as soon as it is constructed, with itself as
 * the listener, and then handles the outcome in onAddToCartResult. The owning HomeFragment's
 * activity is looked up again when the result arrives, since the fragment may have been detached
 * while the request ran; with no activity, nothing is shown. A null error code means success: the
 * action bar cart count is refreshed and the added cart item is reported to three analytics
 * trackers. Any other error code ends in an error dialog.
 */
package app.staples.mobile.cfa.cards;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.analytics.Tracker;

final class AddToCartCallback implements AddToCartListener {
    final HomeFragment owner;

    private String skuNumber, pageId;

    /**
     * The progress indicator is shown and the request is sent only while the fragment is attached;
     * otherwise skuNumber and pageId stay null and no result is expected.
     */
    AddToCartCallback(HomeFragment owner, String skuNumber, String pageId) {
        this.owner = owner;
        MainActivity activity = (MainActivity) owner.getActivity();
        if (activity != null) {
            activity.showProgressIndicator(true);
            this.skuNumber = skuNumber;
            this.pageId = pageId;
            CartManager.addItemToCart(skuNumber, 1, this, true);
        }
    }

    @Override
    public final void onAddToCartResult(String errorCode) {
        MainActivity activity = (MainActivity) owner.getActivity();
        if (activity != null) {

            activity.hideProgressIndicator();
            activity.showProgressIndicator(false);

            if (errorCode == null) {

                // update cart count
                ActionBar actionBar = ActionBar.getInstance();
                actionBar.setCartCount(CartManager.getCartQuantity());

                Tracker.getInstance().trackActionForAddToCartFromClass(CartManager.getCartItem(skuNumber), 1);

                AnalyticsTracker.logAddToCart(CartManager.getCartItem(skuNumber), pageId, " ", " ");

                TuneAnalytics.getInstance();
                TuneAnalytics.trackAddToCart(CartManager.getCartItem(skuNumber));

            } else if (errorCode.equals("Cart_Failed")) {
                String errorMessage = activity.getResources().getString(R.string.cart_failed);
                activity.showErrorDialog(errorMessage, false);

            } else {
                String errorMessage;
                // An error code that contains the out-of-stock resource text is replaced with the
                // availability message; any other code is shown as it is and logged as an
                // exception.
                if (errorCode.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
                    errorMessage = activity.getResources().getString(R.string.avail_outofstock);
                    AnalyticsTracker.logAddToCartOutOfStock("", skuNumber);
                } else {
                    errorMessage = errorCode;
                    AnalyticsTracker.logAddToCartException("", skuNumber);
                }
                activity.showErrorDialog(errorMessage, false);
            }
        }
    }
}
