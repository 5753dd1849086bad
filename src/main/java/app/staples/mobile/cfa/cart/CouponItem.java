/*
 * One row of the coupon list. The type constant chooses the layout and which views CouponAdapter
 * binds, and coupon and reward hold the row's data; either may be null. The enteredCode,
 * phoneNumber and rewardsNumber fields hold text that CouponAdapter writes from edit fields and
 * restores on bind. Resources are kept so the adapter can build label strings without a Context.
 */
package app.staples.mobile.cfa.cart;

import android.content.Context;
import android.content.res.Resources;

import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.channel.model.cart.Coupon;
import com.talterel.mobile.common.access.channel.model.member.Reward;

public final class CouponItem {
    /**
     * These values are both RecyclerView view types and switch keys, so they must stay distinct.
     */
    final static int TYPE_COUPON_ADD = 0;
    public static final int TYPE_COUPON_APPLIED = 1;
    final static int TYPE_REDEEMABLE_HEADING = 2;
    public static final int TYPE_REDEEMABLE_CART = 3;
    /** no rewards */
    public static final int TYPE_NO_REWARDS_MSG = 4;
    public static final int TYPE_ASSOCIATE_REWARD = 5;
    public static final int TYPE_REWARDS_LINKING = 6;

    /** the entered coupon code for TYPE_COUPON_ADD */
    String enteredCode;
    Coupon coupon;
    Reward reward;
    int type;
    Resources resources;

    public CouponItem(int type, Coupon coupon, Reward reward, Context context) {
        this.coupon = coupon;
        this.reward = reward;
        this.type = type;
        this.resources = context.getResources();
    }

    /**
     * Priority is typed code, then reward code, then coupon code. With no typed code and a reward
     * present, the reward's code is returned even if a coupon is also set.
     */
    public final String getCode () {
        return enteredCode != null
                ? enteredCode
                : reward != null
                ? reward.getCode()
                : coupon != null
                ? coupon.getCode()
                : null;
    }

    /**
     * Requires a non-null coupon. The absolute value means an adjusted amount of "-10" is shown as
     * a positive 10 in currency format.
     */
    public final String formatAmount () {
        return AppUtils.getCurrencyFormat().format(Math.abs(AppUtils.parseFloat(coupon.getAdjustedAmount())));
    }

    /**
     * Filled from the rewards-linking row's phone and card fields through
     * CouponAdapter.onHintEdited.
     */
    public String phoneNumber;
    public String rewardsNumber;
}
