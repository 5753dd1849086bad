/*
 * Applies a coupon's online code to the cart on construction, and once the cart reports back,
 * opens the content the coupon points to. A null error code means success: a content type of "sku"
 * opens a SKU item, "category" opens a bundle with the coupon's fids (both compared
 * case-insensitively), and any other type does nothing. A non-null code is shown in an error
 * dialog.
 */
package app.staples.mobile.cfa.cards;

import android.text.TextUtils;

import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;

import com.talterel.mobile.configurator.model.Coupons;

final class CouponCallback implements AddToCartListener {
    final HomeFragment owner;

    Coupons coupon;

    CouponCallback(HomeFragment owner, Coupons coupon) {
        this.owner = owner;
        this.coupon = coupon;
        MainActivity activity = (MainActivity) owner.getActivity();
        String code = coupon.getOnlineCouponCode();
        // An empty or null code skips the request, so neither a progress indicator nor a result
        // follows.
        if (!TextUtils.isEmpty(code)) {
            activity.showProgressIndicator();
            CartManager.applyCoupon(code, activity, this);
        }
    }

    @Override
    public final void onAddToCartResult(String errorCode) {
        MainActivity activity = (MainActivity) owner.getActivity();
        if (activity != null) {
            activity.hideProgressIndicator();
            if (errorCode == null) { // coupon redeemed
                if ("sku".equalsIgnoreCase(coupon.getContentType())) {
                    activity.selectSkuItem(coupon.getOffer(), coupon.getContentId(), false);
                } else if ("category".equalsIgnoreCase(coupon.getContentType())) {
                    activity.selectBundle(coupon.getOffer(), coupon.getContentId(), coupon.getFids());
                }
            } else {
                activity.showErrorDialog(errorCode, false);
            }
        }
    }
}
