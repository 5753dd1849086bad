/*
 * Adds one unit of a daily deal to the cart and reports the outcome. The constructor starts the
 * request: it marks the deal as adding, shows the progress indicator, redraws the list, then calls
 * CartManager with itself as the listener. When onAddToCartResult runs, it clears that state, then
 * either updates the cart badge and logs the add to three analytics trackers, or shows an error
 * dialog.
 */
package app.staples.mobile.cfa.dailydeals;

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
 * Callback to handle adding a product to the cart.
 */
final class AddToCartCallback implements AddToCartListener {

   final DailyDealsFragment fragment;
   private DealItem product;

   /**
    * Creating this object is enough to start the add. The flag and progress indicator are set
    * before the request, so the redrawn row shows its spinner in place of the button.
    */
   AddToCartCallback(DailyDealsFragment fragment, DealItem product) {

      this.fragment = fragment;
      this.product = product;

      this.product.addingToCart = true;
      fragment.activity.showProgressIndicator(true);
      fragment.adapter.notifyDataSetChanged();

      CartManager.addItemToCart(product.details.getPartNumber(), 1, this, true);
   }

   @Override
   public final void onAddToCartResult(String errorMessage) {
      // If the fragment is no longer attached to a MainActivity, the whole result is dropped and
      // nothing is reset, including the deal's addingToCart flag.
      final Activity activity = fragment.getActivity();
      if (activity instanceof MainActivity) {
         ((MainActivity) activity).showProgressIndicator(false);
         product.addingToCart = false;
         fragment.adapter.notifyDataSetChanged(); // restore Add to cart button

         // Show message based upon response
         if (errorMessage == null) {
            // A null message means the add worked, so the badge is refreshed from the cart
            // manager's running total.
            ActionBar.getInstance().setCartCount(CartManager.getTotalItemCount());

            Tracker.getInstance().trackActionForAddToCartFromClass(
                   CartManager.findCartItem(product.details.getPartNumber()), 1);

            AnalyticsTracker.getInstance().logAddToCart(CartManager.findCartItem(product.details.getPartNumber()), "Daily Deals", " ", " ");

            TuneAnalytics.getInstance().trackAddToCart(CartManager.findCartItem(product.identifier));

         } else if (errorMessage.equals("Cart_Failed")) {
            ((MainActivity) activity).showErrorDialog(activity.getResources().getString(R.string.cart_failed), false);

         } else {
            // Out-of-stock is detected by a substring match against the localized resource text,
            // and the dialog then shows the shorter avail_outofstock wording instead of the raw
            // message.
            if (errorMessage.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
               errorMessage = activity.getResources().getString(R.string.avail_outofstock);
               AnalyticsTracker.getInstance().logAddToCartOutOfStock(product.name, product.identifier);
            } else {
               AnalyticsTracker.getInstance().logAddToCartException(product.name, product.identifier);
            }
            ((MainActivity) activity).showErrorDialog(errorMessage, false);
         }

      }
   }
}
