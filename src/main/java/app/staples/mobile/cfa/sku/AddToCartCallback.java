/*
 * Sends an add-to-cart request for a product page and reacts to its result. The constructor either
 * resets the quantity editor to 1 for a non-positive quantity, sending nothing, or shows the
 * progress indicator and calls CartManager.addToCart with itself as the listener.
 * onAddToCartResult treats a null status as success. On success it refreshes the action-bar cart
 * count, briefly shows an "added" state on the fragment's button before switching it to "go to
 * cart", and logs analytics. Any other status is shown to the user as a message, and the whole
 * result is ignored once the fragment is no longer attached to a MainActivity.
 */
package app.staples.mobile.cfa.sku;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.QuantityEditor;

import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

final class AddToCartCallback implements AddToCartListener {
    final SkuFragment fragment;
    /**
     * Requested quantity, written back into the quantity editor after any result and passed to the
     * trackers on success.
     */
    private int quantity;
    /**
     * Category and subCategory are only forwarded to AnalyticsTracker.logAddToCart on success.
     */
    private String category;
    private String subCategory;

    AddToCartCallback(SkuFragment fragment, String sku, int quantity, String deliveryMode, String storeNumber, String category, String subCategory) {
        this.fragment = fragment;
        this.quantity = quantity;
        this.category = category;
        this.subCategory = subCategory;
        // Zero or negative quantity: no request is made and no progress indicator is shown, so
        // only the editor is corrected.
        if(quantity <= 0) {
            this.fragment.quantityEditor.setQuantity(1);
            return;
        }

        // Shown before the request and hidden only in onAddToCartResult, so every sent request
        // relies on that callback to clear it.
        this.fragment.mainActivity.showProgressIndicator();
        CartManager.addToCart(sku, quantity, storeNumber, deliveryMode, this, true);
    }

    /**
     * The byte argument is ignored; construction is identical to the seven-argument form.
     */
    AddToCartCallback(SkuFragment fragment, String sku, int quantity, String deliveryMode, String storeNumber, String category, String subCategory, byte unused) {
        this(fragment, sku, quantity, deliveryMode, storeNumber, category, subCategory);
    }

    @Override
    public final void onAddToCartResult(String status) {
        Activity activity = this.fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so instanceof fails and the
        // result is dropped without touching any view.
        if((activity instanceof MainActivity)) {
            ((MainActivity)activity).hideProgressIndicator();
            // Captured as final so the delayed Runnable below can update the same editor.
            final QuantityEditor quantityEditor = (QuantityEditor)this.fragment.summaryWrapper.findViewById(R.id.quantity);
            quantityEditor.setQuantity(this.quantity);
            // A null status means the item was added; any non-null value is either error text or
            // the "Cart_Failed" marker.
            if(status == null) {
                ActionBar.getInstance().setCartCount(CartManager.getCartCount());
                // When custAlsoViewedAtc is set, the main button is left alone and the analytics
                // below use custAlsoViewedSku instead of identifier.
                if(!this.fragment.custAlsoViewedAtc) {
                    final Drawable drawable = activity.getResources().getDrawable(R.drawable.tick_white);
                    this.fragment.addToCartLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    this.fragment.addToCartLabel.setText(R.string.added);
                    // Not clickable during the 2000 ms "added" display, so the card cannot be
                    // tapped again until the Runnable re-enables it.
                    this.fragment.addToCartCard.setClickable(false);
                    this.fragment.addToCartCard.setBackgroundColor(activity.getResources().getColor(R.color.staples_green));
                    final Activity finalActivity = activity;
                    // Restore the add-to-cart button after briefly showing the "added" state
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Runs on the looper of the thread that created the Handler, about
                            // 2000 ms after the result, and reads the cart again at that moment.
                            AddToCartCallback.this.fragment.addToCartLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            AddToCartCallback.this.fragment.addToCartLabel.setText(R.string.go_to_cart);
                            AddToCartCallback.this.fragment.addToCartCard.setTag(AddToCartCallback.this.fragment.identifier);
                            AddToCartCallback.this.fragment.addToCartCard.setClickable(true);
                            if(finalActivity != null) {
                                AddToCartCallback.this.fragment.addToCartCard.setBackgroundColor(finalActivity.getResources().getColor(R.color.staples_united_nations_blue));
                            }

                            // If the product is now in the cart, the editor shows the cart's
                            // quantity and reports further changes to the fragment; otherwise the
                            // label falls back to "add to cart".
                            AddToCartCallback.this.fragment.cartProduct = CartManager.getCartItem(AddToCartCallback.this.fragment.identifier);
                            if(AddToCartCallback.this.fragment.cartProduct != null) {
                                AddToCartCallback.this.fragment.addToCartCard.setTag(AddToCartCallback.this.fragment.identifier);
                                quantityEditor.setOnQtyChangeListener(AddToCartCallback.this.fragment);
                                quantityEditor.setQuantity(AppUtils.parseInt(AddToCartCallback.this.fragment.cartProduct.getQuantity()));
                            }
                            else {
                                AddToCartCallback.this.fragment.addToCartLabel.setText(R.string.add_to_cart);
                            }
                        }
                    }, 2000);
                    // The extra pickup-only tracking happens only on this path, so never for
                    // also-viewed adds.
                    if(this.fragment.pickupOnly) {
                        Tracker.getInstance().trackActionForBopisAddToCart(CartManager.getCartItem(this.fragment.identifier), this.quantity);
                    }
                }

                // Logged on every success, always with the fragment's own identifier, even for
                // also-viewed adds.
                Tracker.getInstance().trackActionForAddToCartFromProductDetails(CartManager.getCartItem(this.fragment.identifier), this.quantity, this.fragment.inkTonerTerm);
                if(this.fragment.custAlsoViewedAtc) {
                    // The getInstance() results are discarded; logAddToCart and trackAddToCart are
                    // invoked as static methods.
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCart(CartManager.getCartItem(this.fragment.custAlsoViewedSku), "Sku Page", this.category, this.subCategory);
                    TuneAnalytics.getInstance();
                    TuneAnalytics.trackAddToCart(CartManager.getCartItem(this.fragment.custAlsoViewedSku));
                }
                else {
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logAddToCart(CartManager.getCartItem(this.fragment.identifier), "Sku Page", this.category, this.subCategory);
                    TuneAnalytics.getInstance();
                    TuneAnalytics.trackAddToCart(CartManager.getCartItem(this.fragment.identifier));
                }
            }
            else {
                if(status.equals("Cart_Failed")) {
                    ((MainActivity)activity).showMessage(activity.getResources().getString(R.string.cart_failed), false);
                }
                else {
                    // Matching is a substring test against the localized out-of-stock text. On a
                    // match the message is replaced by the avail_outofstock string. Otherwise the
                    // raw status is shown and logged as an exception.
                    if(status.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
                        status = activity.getResources().getString(R.string.avail_outofstock);
                        AnalyticsTracker.getInstance();
                        AnalyticsTracker.logAddToCartOutOfStock(this.fragment.product.getProductName(), this.fragment.product.getSku());
                    }
                    else {
                        AnalyticsTracker.getInstance();
                        AnalyticsTracker.logAddToCartException(this.fragment.product.getProductName(), this.fragment.product.getSku());
                    }

                    ((MainActivity)activity).showMessage(status, false);
                }
            }
        }
    }
}
