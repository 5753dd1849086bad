/*
 * Caches the child views of one coupon row, looking up only those found in the layout for its view
 * type. The rest stay null, and CouponAdapter's bind uses that to decide what to fill. Types 2 and
 * 4, and any unknown type, cache nothing.
 */
package app.staples.mobile.cfa.sku.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.DualHintEdit;

final class CouponViewHolder extends RecyclerView.ViewHolder {
    TextView amountView;
    View addButton;
    TextView rewardAmount;
    TextView expireView;
    View deleteButton;
    View linkButton;
    TextView rewardDesc;
    DualHintEdit couponCodeEdit;
    DualHintEdit rewardsNumberEdit;
    DualHintEdit phoneEdit;

    public CouponViewHolder(View itemView, int type) {
        super(itemView);
        // Cases mirror onCreateViewHolder: 0 has a code entry and an add button, 1 has amount and
        // expiry with a delete button, 3 has amount and expiry with an add button, 5 has a
        // description and an amount, and 6 has card number and phone entries with a link button.
        switch (type) {
            case 0:
                this.couponCodeEdit = (DualHintEdit) itemView.findViewById(R.id.coupon_code);
                this.addButton = itemView.findViewById(R.id.coupon_add_button);
                return;
            case 1:
                this.amountView = (TextView) itemView.findViewById(R.id.coupon_amount);
                this.expireView = (TextView) itemView.findViewById(R.id.coupon_expire);
                this.deleteButton = itemView.findViewById(R.id.coupon_delete_button);
                return;
            case 3:
                this.amountView = (TextView) itemView.findViewById(R.id.coupon_amount);
                this.expireView = (TextView) itemView.findViewById(R.id.coupon_expire);
                this.addButton = itemView.findViewById(R.id.coupon_add_button);
                return;
            case 5:
                this.rewardDesc = (TextView) itemView.findViewById(R.id.associate_reward_desc);
                this.rewardAmount = (TextView) itemView.findViewById(R.id.associate_reward_amount);
                return;
            case 6:
                this.rewardsNumberEdit = (DualHintEdit) itemView.findViewById(R.id.rewards_card_number);
                this.phoneEdit = (DualHintEdit) itemView.findViewById(R.id.rewards_phone_number);
                this.linkButton = itemView.findViewById(R.id.rewards_link_acct_button);
                return;
            default:
                return;
        }
    }
}
