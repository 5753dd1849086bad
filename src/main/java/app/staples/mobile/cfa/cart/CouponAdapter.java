/*
 * Shows CouponItem rows in a RecyclerView, one layout per item type. The item's type is the view
 * type. onCreateViewHolder maps it to a layout, and CouponViewHolder looks up only that layout's
 * views, leaving the rest null. onBindViewHolder fills whichever views exist and tags buttons and
 * edit fields with their CouponItem. The shared click listener and onHintEdited use that tag to
 * reach the row's item. Text the user types is written back into the item by onHintEdited and
 * restored from it on bind, so input survives view recycling.
 */
package app.staples.mobile.cfa.cart;

import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.widget.DualHintEdit;
import app.staples.mobile.cfa.widget.DualHintListener;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DualHintListener {
    @SuppressWarnings("unused")
    private static final String TAG = CouponAdapter.class.getSimpleName();
    /**
     * List order is display order. Each entry's type decides its layout.
     */
    List<CouponItem> items = new ArrayList<CouponItem>();
    private View.OnClickListener clickListener;
    /**
     * One watcher instance is shared by every phone field this adapter binds.
     */
    private PhoneNumberFormattingTextWatcher phoneFormatter;

    /**
     * The given listener handles the clicks of every item's buttons.
     */
    public CouponAdapter(View.OnClickListener handler) {
        this.clickListener = handler;
        this.phoneFormatter = new PhoneNumberFormattingTextWatcher();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's CouponItem type constant, which is the key that onCreateViewHolder
        // and CouponViewHolder switch on.
        return getItem(position).type;
    }

    private CouponItem getItem (int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns CouponViewHolder, so this cast holds.
        final CouponViewHolder holder = (CouponViewHolder) viewHolder;
        final CouponItem item = getItem(position);

        // Only the associate-reward layout has this view. It takes the short description of the
        // coupon's first description entry, or null when the list is missing or empty. The coupon
        // must be non-null for this row type.
        if (holder.descriptionView != null) {
            String description = item.coupon.getDescription() != null && item.coupon.getDescription().size() > 0
                    ? item.coupon.getDescription().get(0).getShortDescription()
                    : null;
            holder.descriptionView.setText(description);
        }
        if (holder.rewardAmountView != null) {
            // formatAmount reads item.coupon, so rows with this view need a coupon.
            holder.rewardAmountView.setText(item.formatAmount());
        }

        if (holder.couponCodeEdit != null) {
            // The tag is reset on every bind, because a recycled holder still carries the previous
            // row's item.
            holder.couponCodeEdit.setTag(item);
            holder.couponCodeEdit.setOnUpdatedTextListener(this);
            // Restores text typed earlier, which onHintEdited stored on the item.
            holder.couponCodeEdit.setText(item.enteredCode);
        }
        // rewards
        if (holder.amountView != null) {
            // A reward's own amount string takes priority. Otherwise the coupon's formatted amount
            // is followed by the amount_off text. With neither, the view is cleared.
            holder.amountView.setText(item.reward != null
                    ? item.reward.getAmount()
                    : item.coupon != null
                        ? item.formatAmount() + item.resources.getString(R.string.amount_off)
                        : null);
        }
        if (holder.expireView != null) {
            // Shows the expiry label and date for a reward. For a coupon it shows the coupon-code
            // label and the code instead.
            holder.expireView.setText(item.reward != null
                    ? item.resources.getString(R.string.expiry_date) + item.reward.getExpiryDate()
                    : item.coupon != null
                        ? item.resources.getString(R.string.coupon_code) + item.coupon.getCode()
                        : null);
        }
        if (holder.addButton != null) {
            // All buttons share one listener, which tells rows apart by the CouponItem in the tag.
            holder.addButton.setTag(item);
            holder.addButton.setOnClickListener(clickListener);
        }
        if (holder.deleteButton != null) {
            holder.deleteButton.setTag(item);
            holder.deleteButton.setOnClickListener(clickListener);
        }
        if (holder.linkButton != null) {
            holder.linkButton.setTag(item);
            holder.linkButton.setOnClickListener(clickListener);
        }

        if (holder.rewardsCardEdit != null) {
            holder.rewardsCardEdit.setTag(item);
            holder.rewardsCardEdit.setOnUpdatedTextListener(this);
            holder.rewardsCardEdit.setText(item.rewardsNumber);
        }
        if (holder.rewardsPhoneEdit != null) {
            holder.rewardsPhoneEdit.setTag(item);
            holder.rewardsPhoneEdit.setOnUpdatedTextListener(this);
            // Removing before adding keeps a recycled phone field from holding the shared
            // formatter twice.
            holder.rewardsPhoneEdit.removeTextChangedListener(phoneFormatter);
            holder.rewardsPhoneEdit.addTextChangedListener(phoneFormatter);
            holder.rewardsPhoneEdit.setText(item.phoneNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every CouponItem type constant has a case. An unlisted type would leave 0, and inflating
        // resource 0 fails.
        int layoutId = 0;
        switch (viewType) {
            case CouponItem.TYPE_COUPON_ADD:
                layoutId = R.layout.coupon_item_add;
                break;
            case CouponItem.TYPE_COUPON_APPLIED:
                layoutId = R.layout.coupon_item_applied;
                break;
            case CouponItem.TYPE_REDEEMABLE_HEADING:
                layoutId = R.layout.coupon_item_redeemable_heading;
                break;
            case CouponItem.TYPE_REDEEMABLE_CART:
                layoutId = R.layout.coupon_item_redeemable_cart;
                break;
            case CouponItem.TYPE_NO_REWARDS_MSG:
                layoutId = R.layout.coupon_item_no_rewards_msg;
                break;
            case CouponItem.TYPE_ASSOCIATE_REWARD:
                layoutId = R.layout.coupon_item_associate_reward;
                break;
            case CouponItem.TYPE_REWARDS_LINKING:
                layoutId = R.layout.rewards_linking;
                break;
        }

        final View itemView = inflater.inflate(layoutId, parent, false);
        // The view type is passed on so the holder looks up only the views this layout contains.
        return new CouponViewHolder(itemView, viewType);
    }

    @Override
    public final void onHintEdited(DualHintEdit edit) {
        // Only edit fields tagged in onBindViewHolder resolve to an item. The field's ID picks
        // which item property is overwritten, and other IDs are ignored.
        final Object tag = edit.getTag();
        if (tag instanceof CouponItem) {
            final CouponItem item = (CouponItem)tag;
            switch (edit.getId())
            {
                case R.id.coupon_code:
                    item.enteredCode = edit.getText().toString();
                    break;

                case R.id.rewards_card_number:
                    item.rewardsNumber = edit.getText().toString();
                    break;

                case R.id.rewards_phone_number:
                    item.phoneNumber = edit.getText().toString();
                    break;
            }

        }

    }


}
