/*
 * Applies a coupon's online code to the cart. When the cart reports success, it relabels the
 * redeem button to Shop Now, so the next tap takes the Shop Now path in CouponFragment. An empty
 * code starts nothing, and a failure shows an error dialog.
 */
package app.staples.mobile.cfa.coupon;

import android.text.TextUtils;
import android.widget.Button;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;

import com.talterel.mobile.configurator.model.Coupons;

final class OnlineRedeemer implements AddToCartListener {

    final CouponFragment fragment;
    private Button button;

    /**
     * The progress indicator is shown only when a request starts; onAddToCartResult hides it.
     */
    OnlineRedeemer(CouponFragment fragment, Coupons coupons, Button redeemButton) {
        this.fragment = fragment;
        button = redeemButton;

        String onlineCouponCode = coupons.getOnlineCouponCode();
        if (! TextUtils.isEmpty(onlineCouponCode)) {
            fragment.activity.showProgressIndicator();
            CartManager.applyCoupon(onlineCouponCode, fragment.activity, this);
        }
    }

    @Override
    public final void onAddToCartResult(String returnedSku) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        // Skips all UI work if the fragment is no longer attached to an activity.
        if (activity instanceof MainActivity) {
            activity.hideProgressIndicator();
            if (returnedSku == null) {
                button.setText(R.string.shop_now);
            } else {
                activity.showErrorDialog(returnedSku, false);
            }
        }
    }
}
