/*
 * Shows an error dialog after a banner coupon is applied to the cart, but only when the result
 * carries a response string.
 */
package app.staples.mobile.cfa.cards;

import app.staples.R;
import app.staples.mobile.cfa.cart.AddToCartListener;

class BannerAddToCartCallback implements AddToCartListener {
    final HomeFragment owner;

    BannerAddToCartCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAddToCartResult(String response) {
        if (response != null) {
            // Response text that contains the out-of-stock string picks the out-of-stock message;
            // any other text reports the coupon as not redeemed.
            String message = response.contains(this.owner.activity.getResources().getString(R.string.item_is_out_of_stock)) ? this.owner.activity.getResources().getString(R.string.avail_outofstock) : this.owner.activity.getResources().getString(R.string.coupon_not_redeemed);
            this.owner.activity.showErrorDialog(message, false);
        }
    }
}
