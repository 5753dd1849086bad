/*
 * Adds a reorder's SKUs to the cart one at a time. Each instance sends a single add-to-cart
 * request for quantity 1. When its result arrives, it logs the outcome and then starts a new
 * instance for the head of the parent fragment's skuNumbers queue, so the requests run strictly in
 * sequence. The fragment owns the shared state: the queue, the reorderCount total and the
 * failedCount tally. Once the queue is empty, the tally is reported in a dialog and reset to zero.
 */
package app.staples.mobile.cfa.orders;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.common.analytics.Tracker;

final class AddToCartCallback2 implements AddToCartListener {
   //This Listener interface is added to support for adding all the items at reorder button.
   final OrderFragment parent;
   private String skuNumber;

   /**
    * The request is sent right away. If the fragment has no activity, nothing is sent and
    * skuNumber stays unset, so no result arrives and the chain stops here.
    */
   AddToCartCallback2(OrderFragment parent, String skuNumber) {
      this.parent = parent;
      MainActivity activity = (MainActivity) parent.getActivity();
      if (activity != null) {
         activity.showProgressIndicator(true);
         this.skuNumber = skuNumber;
         CartManager.addToCart(skuNumber, 1, this, true);
      }

   }

   @Override
   public final void onAddToCartResult(String message) {
      MainActivity activity = (MainActivity) parent.getActivity();
      if (activity != null) {
         activity.hideProgressIndicator();
         activity.showProgressIndicator(false);
         // A null message means the add succeeded. The cart badge is refreshed from the cart
         // manager and the added item is sent to both analytics trackers.
         if (message == null) {
            ActionBar.getInstance().setCartCount(CartManager.getCartQuantity());
            // Tracking analytics for Add the Item
            Tracker.getInstance().trackActionForAddToCartFromClass(CartManager.getCartItem(skuNumber), 1);
            parent.analytics.logAddToCart(CartManager.getCartItem(skuNumber), "Order Screen", " ", " ");
         } else if (message.equals("Cart_Failed")) {
            activity.showErrorDialog(activity.getResources().getString(R.string.cart_failed), false);
         } else {
            // Out-of-stock is detected by the localized text appearing anywhere inside the
            // message.
            if (message.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
               parent.analytics.logAddToCartOutOfStock("", skuNumber);
            } else {
               parent.analytics.logAddToCartException("", skuNumber);
            }
            parent.failedCount = parent.failedCount + 1;
         }
         // The next callback is built with the queue head before that head is removed. For
         // example, queue [B, C] starts B and leaves [C].
         if (parent.skuNumbers.size() > 0) {
            activity.showProgressIndicator();
            new AddToCartCallback2(parent, parent.skuNumbers.get(0));
            parent.skuNumbers.remove(0);
         } else {
            // With one failure the singular text is used, with more the plural; both are formatted
            // with (failedCount, reorderCount), e.g. (2, 5). Zero failures show nothing.
            if (parent.failedCount == 1) {
               activity.showErrorDialog(String.format(activity.getResources().getString(R.string.time_to_reorder_error_single),
                     parent.failedCount, parent.reorderCount), false);
            } else if (parent.failedCount > 1) {
               activity.showErrorDialog(String.format(activity.getResources().getString(R.string.time_to_reorder_error),
                     parent.failedCount, parent.reorderCount), false);

            }
            parent.failedCount = 0;
         }
      }
   }

}
