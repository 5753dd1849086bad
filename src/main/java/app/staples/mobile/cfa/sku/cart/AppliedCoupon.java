/*
 * Holds one row of the coupon list: its view type, the promo coupon or reward it came from, an
 * adjustment amount, and the code, rewards number and phone the user typed. Resources are taken
 * from the given Context to build labels when the row is bound.
 */
package app.staples.mobile.cfa.sku.cart;

import android.content.Context;
import android.content.res.Resources;

import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.access.nephos.model.arscart.PromoCouponInfo;

public final class AppliedCoupon {
    float adjustmentPrice;
    String code;
    String phoneNumber;
    PromoCouponInfo promoCoupon;
    Reward reward;
    Resources resources;
    String rewardsNumber;
    /**
     * Used directly as the RecyclerView view type, which picks the row layout and the views the
     * holder caches.
     */
    int type;

    public AppliedCoupon(int type, PromoCouponInfo coupon, Reward reward, float adjustmentPrice, Context context) {
        this.promoCoupon = coupon;
        this.reward = reward;
        this.type = type;
        this.adjustmentPrice = adjustmentPrice;
        this.resources = context.getResources();
    }

    /**
     * A typed code takes priority over the reward's code, and that over the promo coupon's code;
     * the result is null when none of the three is present.
     */
    public final String getCode() {
        if (this.code != null) {
            return this.code;
        }
        if (this.reward != null) {
            return this.reward.getCode();
        }
        if (this.promoCoupon != null) {
            return this.promoCoupon.getCode();
        }
        return null;
    }
}
