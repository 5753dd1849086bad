/*
 * Caches the child views of one coupon row, looked up according to the view type. Fields that the
 * layout does not use stay null, and CouponAdapter.onBindViewHolder checks each for null before
 * binding. The heading and no-rewards types have no case, so every field stays null and binding
 * sets nothing on them.
 */
package app.staples.mobile.cfa.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.DualHintEdit;

final class CouponViewHolder extends RecyclerView.ViewHolder {
    TextView descriptionView;
    TextView amountView;
    TextView rewardAmountView;
    TextView expireView;
    View addButton;
    View deleteButton;
    View linkButton;
    DualHintEdit couponCodeEdit;
    DualHintEdit rewardsCardEdit;
    DualHintEdit rewardsPhoneEdit;

    public CouponViewHolder(View view, int viewType) {
        super(view);

        // The view IDs looked up here must exist in the layout that onCreateViewHolder inflates
        // for the same type.
        switch (viewType) {
            case CouponItem.TYPE_COUPON_ADD:
                couponCodeEdit      = (DualHintEdit)view.findViewById(R.id.coupon_code);
                addButton           = view.findViewById(R.id.coupon_add_button);
                break;

            case CouponItem.TYPE_COUPON_APPLIED:
                // Applied coupons share amount and expiry IDs with redeemable rows but have a
                // delete button rather than an add button.
                amountView          = (TextView)view.findViewById(R.id.coupon_amount);
                expireView          = (TextView)view.findViewById(R.id.coupon_expire);
                deleteButton        = view.findViewById(R.id.coupon_delete_button);
                break;

            case CouponItem.TYPE_ASSOCIATE_REWARD:
                // The associate-reward row uses its own description and amount views. In
                // CouponAdapter these are filled from the coupon, not from a reward.
                descriptionView           = (TextView)view.findViewById(R.id.associate_reward_desc);
                rewardAmountView          = (TextView)view.findViewById(R.id.associate_reward_amount);
                break;

            case CouponItem.TYPE_REDEEMABLE_CART:
                amountView          = (TextView)view.findViewById(R.id.coupon_amount);
                expireView          = (TextView)view.findViewById(R.id.coupon_expire);
                addButton           = view.findViewById(R.id.coupon_add_button);
                break;

            case CouponItem.TYPE_REWARDS_LINKING:
                // These IDs must match the ones onHintEdited switches on, or typed card and phone
                // numbers are not saved to the item.
                rewardsCardEdit     = (DualHintEdit)view.findViewById(R.id.rewards_card_number);
                rewardsPhoneEdit    = (DualHintEdit)view.findViewById(R.id.rewards_phone_number);
                linkButton          = view.findViewById(R.id.rewards_link_acct_button);
                break;
        }
    }
}
