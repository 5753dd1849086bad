/*
 * Caches the login card's views for one RecyclerView row, finding each once by id in the
 * constructor. The card has separate guest, registered and greeting layouts. It also has
 * create-account and sign-in links, and greeting, rewards-greeting, promo and tier texts, all read
 * directly by binding code in this package.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class LoginCardHolder extends RecyclerView.ViewHolder {
    CardView loginCard;
    LinearLayout guestLayout;
    LinearLayout registeredLayout;
    TextView createAccountLink;
    TextView signInLink;
    LinearLayout greetLayout;
    TextView greetMessage;
    TextView rewardsGreetMessage;
    TextView plusPromoText;
    TextView customerTierText;

    public LoginCardHolder(View itemView) {
        super(itemView);
        // The layouts are looked up before the card itself. The order has no effect, because each
        // findViewById searches the same itemView on its own.
        this.guestLayout = (LinearLayout) itemView.findViewById(R.id.user_guest_layout);
        this.registeredLayout = (LinearLayout) itemView.findViewById(R.id.user_registered_layout);
        this.greetLayout = (LinearLayout) itemView.findViewById(R.id.greet_layout);
        this.loginCard = (CardView) itemView.findViewById(R.id.login_card);
        this.createAccountLink = (TextView) itemView.findViewById(R.id.create_account);
        this.signInLink = (TextView) itemView.findViewById(R.id.sign_in);
        this.greetMessage = (TextView) itemView.findViewById(R.id.greet_message);
        this.rewardsGreetMessage = (TextView) itemView.findViewById(R.id.greet_message_for_rewards_member);
        this.plusPromoText = (TextView) itemView.findViewById(R.id.plus_member_promo_text);
        this.customerTierText = (TextView) itemView.findViewById(R.id.customer_tier_text);
    }
}
