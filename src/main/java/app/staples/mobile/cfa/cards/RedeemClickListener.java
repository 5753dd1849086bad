/*
 * Positive-button handler for the redeem-coupon dialog; it hands the chosen coupon to a new
 * CouponCallback, which is not kept, so any work starts from that constructor.
 */
package app.staples.mobile.cfa.cards;

import android.content.DialogInterface;

import com.talterel.mobile.configurator.model.Coupons;

class RedeemClickListener implements DialogInterface.OnClickListener {
    final HomeFragment owner;
    private final Coupons coupons;

    RedeemClickListener(HomeFragment owner, Coupons coupons) {
        this.owner = owner;
        this.coupons = coupons;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new CouponCallback(this.owner, coupons);
    }
}
