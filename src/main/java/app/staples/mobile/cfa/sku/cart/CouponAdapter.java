/*
 * RecyclerView adapter over a list of AppliedCoupon rows. Each row's type field selects one of
 * seven layouts, and CouponViewHolder caches only the views that layout has. Binding fills
 * whichever views are non-null, tags each interactive view with its coupon and routes button
 * clicks to the listener given at construction. Text edits come back through onHintEdited, which
 * writes the text into the tagged coupon, so it survives view recycling and is shown again on the
 * next bind.
 */
package app.staples.mobile.cfa.sku.cart;

import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.DualHintEdit;
import app.staples.mobile.cfa.widget.DualHintListener;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter implements DualHintListener {
    private static final String TAG;
    /**
     * Backing rows; an adapter position is the index into this list.
     */
    List<AppliedCoupon> coupons = new ArrayList();
    private View.OnClickListener clickListener;
    OrderLine order;
    /**
     * A single formatter instance is shared by every phone field the adapter binds.
     */
    private PhoneNumberFormattingTextWatcher phoneFormatter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponHldr = (CouponViewHolder) holder;
        AppliedCoupon coupon = getCoupon(position);
        // Only type 5 rows have rewardDesc and rewardAmount, and both read promoCoupon with no
        // null check, so a type 5 row needs a promoCoupon with a discount amount.
        if (couponHldr.rewardDesc != null) {
            couponHldr.rewardDesc.setText(coupon.promoCoupon.getDescription());
        }
        if (couponHldr.rewardAmount != null) {
            // The absolute value is shown, so a discount stored as -5.0 is displayed as 5.0 in the
            // currency format.
            couponHldr.rewardAmount.setText(AppUtils.getCurrencyFormat().format(Math.abs(coupon.promoCoupon.getDiscountAmount().getValue())));
        }
        // The tag and listener are set before the text, so any callback raised by setText already
        // sees this row's coupon and not the one the recycled holder showed before.
        if (couponHldr.couponCodeEdit != null) {
            couponHldr.couponCodeEdit.setTag(coupon);
            couponHldr.couponCodeEdit.setOnUpdatedTextListener(this);
            couponHldr.couponCodeEdit.setText(coupon.code);
        }
        if (couponHldr.amountView != null) {
            // A reward's amount comes first. Otherwise a promo row shows the absolute adjustment
            // price followed by the amount_off label, so -2.5 shows as the formatted 2.5 plus that
            // label. With neither source, the text is set to null.
            couponHldr.amountView.setText(coupon.reward != null ? coupon.reward.getAmount() : coupon.promoCoupon != null ? AppUtils.getCurrencyFormat().format(Math.abs(coupon.adjustmentPrice)) + coupon.resources.getString(R.string.amount_off) : null);
        }
        if (couponHldr.expireView != null) {
            TextView expireView = couponHldr.expireView;
            // Reward rows show the expiry_date label plus the date, and promo rows show the
            // coupon_code label plus the code.
            String text = coupon.reward != null ? coupon.resources.getString(R.string.expiry_date) + coupon.reward.getExpiryDate() : coupon.promoCoupon != null ? coupon.resources.getString(R.string.coupon_code) + coupon.promoCoupon.getCode() : null;
            expireView.setText(text);
        }
        if (couponHldr.addButton != null) {
            couponHldr.addButton.setTag(coupon);
            // The add, delete and link buttons all share one listener, which finds the row it acts
            // on through the coupon in the view's tag.
            couponHldr.addButton.setOnClickListener(this.clickListener);
        }
        if (couponHldr.deleteButton != null) {
            couponHldr.deleteButton.setTag(coupon);
            couponHldr.deleteButton.setOnClickListener(this.clickListener);
        }
        if (couponHldr.linkButton != null) {
            couponHldr.linkButton.setTag(coupon);
            couponHldr.linkButton.setOnClickListener(this.clickListener);
        }
        if (couponHldr.rewardsNumberEdit != null) {
            couponHldr.rewardsNumberEdit.setTag(coupon);
            couponHldr.rewardsNumberEdit.setOnUpdatedTextListener(this);
            couponHldr.rewardsNumberEdit.setText(coupon.rewardsNumber);
        }
        if (couponHldr.phoneEdit != null) {
            couponHldr.phoneEdit.setTag(coupon);
            couponHldr.phoneEdit.setOnUpdatedTextListener(this);
            // Removing before adding keeps a recycled phone field from collecting another copy of
            // the same formatter on each bind.
            couponHldr.phoneEdit.removeTextChangedListener(this.phoneFormatter);
            couponHldr.phoneEdit.addTextChangedListener(this.phoneFormatter);
            couponHldr.phoneEdit.setText(coupon.phoneNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vGroup, int viewType) {
        // A type not listed below leaves layoutId at 0, and inflating that id fails.
        int layoutId = 0;
        LayoutInflater inflater = LayoutInflater.from(vGroup.getContext());
        switch (viewType) {
            case 0:
                layoutId = R.layout.coupon_item_add;
                break;
            case 1:
                layoutId = R.layout.coupon_item_applied;
                break;
            // Types 2 and 4 use layouts for which the holder caches no views, so binding fills
            // nothing in them.
            case 2:
                layoutId = R.layout.coupon_item_redeemable_heading;
                break;
            case 3:
                layoutId = R.layout.coupon_item_redeemable_cart;
                break;
            case 4:
                layoutId = R.layout.coupon_item_no_rewards_msg;
                break;
            case 5:
                layoutId = R.layout.coupon_item_associate_reward;
                break;
            case 6:
                layoutId = R.layout.rewards_linking;
                break;
        }
        return new CouponViewHolder(inflater.inflate(layoutId, vGroup, false), viewType);
    }

    public CouponAdapter(View.OnClickListener listener) {
        this.clickListener = listener;
        this.phoneFormatter = new PhoneNumberFormattingTextWatcher();
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The coupon's type is the view type, so its value must match the cases in
        // onCreateViewHolder and CouponViewHolder.
        return getCoupon(position).type;
    }

    private AppliedCoupon getCoupon(int position) {
        return this.coupons.get(position);
    }

    @Override
    public final void onHintEdited(DualHintEdit edit) {
        // Edits whose tag is not a coupon are ignored.
        Object tag = edit.getTag();
        if (tag instanceof AppliedCoupon) {
            AppliedCoupon coupon = (AppliedCoupon) tag;
            // The edit's view id decides which coupon field receives the text; any other id
            // changes nothing.
            switch (edit.getId()) {
                case R.id.coupon_code:
                    coupon.code = edit.getText().toString();
                    return;
                case R.id.rewards_card_number:
                    coupon.rewardsNumber = edit.getText().toString();
                    return;
                case R.id.rewards_phone_number:
                    coupon.phoneNumber = edit.getText().toString();
                    return;
                default:
                    return;
            }
        }
    }

    static {
        TAG = CouponAdapter.class.getSimpleName();
    }
}
