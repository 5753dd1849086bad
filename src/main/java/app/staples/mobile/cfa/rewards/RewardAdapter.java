/*
 * Binds a list of RewardItem entries into reward wallet cards in a RecyclerView. The owner assigns
 * the package-visible fields rewards and clickListener. getItemCount reads rewards with no null
 * check, so the list must be set before the adapter is attached. Each bind fills in the type
 * heading, barcode, code, amount, redeem label and expiry text. It also tags the redeem button
 * with its Reward, so one shared click listener can tell which card was tapped.
 */
package app.staples.mobile.cfa.rewards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.member.Reward;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public final class RewardAdapter extends RecyclerView.Adapter<RewardViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Must be non-null by the time the RecyclerView asks for the item count; entries themselves
     * may be null and are then skipped in binding.
     */
    List<RewardItem> rewards;
    View.OnClickListener clickListener;

    @Override
    public final void onBindViewHolder(RewardViewHolder viewHolder, int position) {

        if (rewards != null && rewards.get(position) != null) {
            Reward reward = rewards.get(position).reward;
            // Only items marked first show the type heading; every other row sets it GONE, so a
            // recycled holder does not carry a heading from an earlier position.
            boolean isItFirstReward = rewards.get(position).first;
            if (reward != null) {
                if (isItFirstReward) {
                    viewHolder.typeText.setVisibility(View.VISIBLE);
                    // Type codes are compared ignoring case: "M" or "m" selects the monthly
                    // heading, "I" or "i" the ink and recycling heading, and any other code sets
                    // no text.
                    if (reward.getType().equalsIgnoreCase("M")) {
                        viewHolder.typeText.setText(context.getResources().getString(R.string.monthly_rewards));
                    } else if (reward.getType().equalsIgnoreCase("I")) {
                        viewHolder.typeText.setText(context.getResources().getString(R.string.ink_and_recycling_rewards));
                    }

                } else {
                    viewHolder.typeText.setVisibility(View.GONE);
                }
                viewHolder.barcodeView.setText(reward.getCode());
                viewHolder.numberText.setText(reward.getCode());
                viewHolder.amountText.setText(reward.getAmount());
                viewHolder.redeemButton.setOnClickListener(clickListener);

                // The label becomes shop-now if the cart already holds this reward code or the
                // reward's own applied flag reads true (parsed with false as the fallback);
                // otherwise it offers redeem.
                if (CartManager.isRewardCodeApplied(reward.getCode())) {
                    viewHolder.redeemButton.setText(context.getResources().getString(R.string.rewards_shop_now));
                } else if (AppUtils.parseBoolean(reward.isIsApplied(),false)) {
                    viewHolder.redeemButton.setText(context.getResources().getString(R.string.rewards_shop_now));
                } else {
                    viewHolder.redeemButton.setText(context.getResources().getString(R.string.redeem_now));
                }

                // The click listener reads this tag to find which reward the button belongs to.
                viewHolder.redeemButton.setTag(reward);
                try {
                    Date currentDate = new Date();
                    // With no expiry date the expiry text is left as it is; a string that does not
                    // fit the holder's month/day/four-digit-year format is logged and also leaves
                    // it unchanged.
                    if(reward.getExpiryDate() != null) {
                        java.util.Date date = viewHolder.dateFormat.parse(reward.getExpiryDate());

                        AppUtils.showRewardExpiry(currentDate, date, viewHolder.expiryText, context);
                    }
                } catch (ParseException e) {
                    Crittercism.logHandledException(e);
                }

            }
        }
    }

    @Override
    public final RewardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.reward_wallet, viewGroup, false);
        return new RewardViewHolder(view);
    }

    /**
     * The inflater is fetched once for all rows, and the context is kept for the string resources
     * used when binding.
     */
    public RewardAdapter(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return rewards.size();
    }

}
