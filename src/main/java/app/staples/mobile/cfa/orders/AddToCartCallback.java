package app.staples.mobile.cfa.orders;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.analytics.Tracker;

/**
 * Implementation of {@link AddToCartListener} interface.
 * It is used to listen the add to cart response
 */
final class AddToCartCallback implements AddToCartListener {

    /**
     * {@link TimeToReorderFragment} instance
     */
    final TimeToReorderFragment reorderFragment;

    /**
     * Sku being added to the cart
     */
    private String skuNumber;

    /**
     * Creates instance of {@link AddToCartCallback}.
     */
    AddToCartCallback(final TimeToReorderFragment reorderFragment, final String skuNumber) {

        // instance of the reorder
        this.reorderFragment = reorderFragment;

        // get the main activity
        MainActivity activity = (MainActivity) reorderFragment.getActivity();
        // If the fragment is detached, nothing is requested and the chain of adds stops here.
        if (activity != null) {

            // Show loading progress
            activity.showProgressIndicator(true);

            // call the add to cart api
            this.skuNumber = skuNumber;
            // One unit is added per SKU; the outcome arrives in onAddToCartResult.
            CartManager.addToCart(skuNumber, 1, this, true);
        }
    }

    /**
     * This method will be called after add to call complete.
     *
     * @param response : error message, or null when the item was added
     */
    @Override
    public void onAddToCartResult(final String response) {

        // get the main activity
        MainActivity activity = (MainActivity) reorderFragment.getActivity();
        if (activity != null) {
            if (TimeToReorderFragment.selectedSkus.size() > 0) {
                // The head of selectedSkus is the SKU this callback was created for, so removing
                // index 0 consumes it.
                TimeToReorderFragment.selectedSkus.remove(0);
            }
            // dismissProgressScreen
            activity.hideProgressIndicator();

            // dismiss the progress dialog
            activity.showProgressIndicator(false);

            // A null response means success. "Cart_Failed" shows its own message and is not
            // counted in requestCount. Any other error is logged as out of stock or generic, and
            // counted.
            if (response != null) {
                // product not added to cart
                if (response.equals("Cart_Failed")) {

                    // show cart failed message
                    activity.showErrorDialog(activity.getResources().getString
                            (R.string.cart_failed), false);
                } else {
                    // update request count
                    if (response.contains(activity.getResources()
                            .getString(R.string.item_is_out_of_stock))) {

                        AnalyticsTracker.logAddToCartOutOfStock("", skuNumber);
                    } else {
                        AnalyticsTracker.logAddToCartException("", skuNumber);
                    }

                    reorderFragment.requestCount++;
                }
            } else {

                // notify the fragment that the cart changed
                TimeToReorderFragment.notifyCartChanged(reorderFragment);

                // set the cart count
                ActionBar.getInstance().setCartCount(CartManager.getCartCount());

                // Track the add to cart action.
                Tracker.getInstance().trackActionForAddToCartFromClass(CartManager.findCartItem(skuNumber), 1);

                // Log the add to cart event.
                AnalyticsTracker.logAddToCart(CartManager.findCartItem(skuNumber), "Time To Reorder", " ", " ");

                // call api to track cart add
                TuneAnalytics.getInstance();
                TuneAnalytics.trackAddToCart(CartManager.findCartItem(skuNumber));
            }
            if (TimeToReorderFragment.selectedSkus.size() > 0) {

                activity.showProgressIndicator();
                // SKUs are added one at a time: each result starts the request for the next head,
                // so only one add is in flight.
                new AddToCartCallback(reorderFragment, TimeToReorderFragment.selectedSkus.get(0));

            } else {
                // if some of the item not added to cart ,show the error message on top
                if (reorderFragment.requestCount > 0) {
                    int result = reorderFragment.requestCount;
                    // The arguments are the failed count and then the selected count, e.g. 2 and
                    // 5. Exactly one failure uses the singular text.
                    if (result == 1) {
                        String message = String.format(activity.getResources().getString
                                (R.string.time_to_reorder_error_single), result, reorderFragment.selectedCount);
                        activity.showErrorDialog(message, false);
                    } else {
                        String message = String.format(activity.getResources().getString
                                (R.string.time_to_reorder_error), result, reorderFragment.selectedCount);
                        activity.showErrorDialog(message, false);
                    }

                }
                // If product fetching has already finished, the reorder flow ends. Otherwise the
                // products are reloaded and shown before the loading screen is hidden.
                if (reorderFragment.fetchComplete) {
                    activity.refreshCart();
                } else {

                    // update the product info
                    TimeToReorderFragment.reloadProducts(reorderFragment);

                    // set the products to adapter ,
                    if (reorderFragment.products != null && reorderFragment.products.size() > 0) {
                        // show products
                        reorderFragment.showProducts(reorderFragment.products);
                    }

                    // dismiss loading progress
                    activity.hideProgressIndicator();
                }

            }
        }
    }
}
