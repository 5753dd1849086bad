/*
 * Caches the rewards card's views for one RecyclerView row, looking each up once by id inside
 * itemView in the constructor. It covers a placeholder, a title, the member number with a
 * Code128CBarcode view, the tier and the reward amount. It also has separate registered, enroll
 * and rewards-data layouts, three subtitle texts, a data title and tip, an earn-reward message,
 * and shop-now and view links. Binding code in this package reads the package-private fields.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

import com.talterel.mobile.common.widget.Code128CBarcode;

public final class RewardsCardHolder extends RecyclerView.ViewHolder {
    CardView rewardsCard;
    ImageView rewardsPlaceholder;
    TextView rewardsTitle;
    TextView rewardsNumber;
    TextView customerTierText;
    TextView rewardAmount;
    TextView rewardsViewLink;
    LinearLayout registeredLayout;
    LinearLayout enrollLayout;
    LinearLayout rewardsDataLayout;
    TextView enrollText;
    TextView moreText;
    TextView subtitle1Text;
    TextView subtitle2Text;
    TextView subtitle3Text;
    TextView rewardsDataTitle;
    TextView rewardDataTip;
    TextView earnRewardMessage;
    TextView shopNowText;
    /**
     * This is a custom view type, not a stock widget, so the layout must declare this exact class
     * at rewards_number_barcode or the cast fails.
     */
    Code128CBarcode rewardsBarcode;

    public RewardsCardHolder(View itemView) {
        super(itemView);
        this.rewardsCard = (CardView) itemView.findViewById(R.id.rewards_card);
        this.rewardsPlaceholder = (ImageView) itemView.findViewById(R.id.rewards_card_placeholder);
        this.rewardsTitle = (TextView) itemView.findViewById(R.id.rewards_card_title);
        this.rewardsNumber = (TextView) itemView.findViewById(R.id.rewards_number);
        this.customerTierText = (TextView) itemView.findViewById(R.id.customer_tier);
        this.rewardAmount = (TextView) itemView.findViewById(R.id.reward_amount);
        this.rewardsViewLink = (TextView) itemView.findViewById(R.id.rewards_view);
        this.registeredLayout = (LinearLayout) itemView.findViewById(R.id.rewards_registered_layout);
        this.enrollLayout = (LinearLayout) itemView.findViewById(R.id.rewards_enroll_layout);
        this.rewardsDataLayout = (LinearLayout) itemView.findViewById(R.id.rewards_data);
        this.enrollText = (TextView) itemView.findViewById(R.id.enroll_tv);
        this.moreText = (TextView) itemView.findViewById(R.id.more);
        // The three subtitle texts are separate fields, not a list, so adding a fourth needs a new
        // id, a new field and a new lookup.
        this.subtitle1Text = (TextView) itemView.findViewById(R.id.subtitle_1_desc);
        this.subtitle2Text = (TextView) itemView.findViewById(R.id.subtitle_2_desc);
        this.subtitle3Text = (TextView) itemView.findViewById(R.id.subtitle_3_desc);
        this.rewardsDataTitle = (TextView) itemView.findViewById(R.id.rewards_data_title);
        this.rewardDataTip = (TextView) itemView.findViewById(R.id.reward_data_tip);
        this.earnRewardMessage = (TextView) itemView.findViewById(R.id.earn_reward_message);
        this.shopNowText = (TextView) itemView.findViewById(R.id.shop_now);
        this.rewardDataTip = (TextView) itemView.findViewById(R.id.reward_data_tip);
        this.rewardsBarcode = (Code128CBarcode) itemView.findViewById(R.id.rewards_number_barcode);
    }
}
