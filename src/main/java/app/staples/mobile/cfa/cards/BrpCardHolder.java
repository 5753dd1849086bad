/*
 * Caches the views of the rewards-program entry card for one RecyclerView row, finding each once
 * by id in the constructor. The package-private fields let binding code in this package reach the
 * card, the enrollment and rewards-plus layouts and the two text links directly.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class BrpCardHolder extends RecyclerView.ViewHolder {
    CardView brpCard;
    LinearLayout enrollmentLayout;
    LinearLayout rewardsPlusLayout;
    TextView learnMoreText;
    TextView tellMoreText;

    public BrpCardHolder(View itemView) {
        super(itemView);
        this.brpCard = (CardView) itemView.findViewById(R.id.brp_entry_point_card);
        this.learnMoreText = (TextView) itemView.findViewById(R.id.brp_card_learn_more);
        this.tellMoreText = (TextView) itemView.findViewById(R.id.brp_card_tell_more);
        this.enrollmentLayout = (LinearLayout) itemView.findViewById(R.id.brp_enrollment_card);
        this.rewardsPlusLayout = (LinearLayout) itemView.findViewById(R.id.brp_rewards_plus_card);
    }
}
