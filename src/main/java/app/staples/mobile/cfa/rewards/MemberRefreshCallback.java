/*
 * Ends Nephos enrollment after the reward dashboard loads. It ignores the member and error,
 * refreshes user state, then returns to the order confirmation screen or opens the rewards screen,
 * depending on the fragment's flag.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class MemberRefreshCallback implements CardUpdateListener {
    final RewardsEnrollFragment fragment;

    MemberRefreshCallback(RewardsEnrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCardUpdated(Member member, String error) {
        this.fragment.activity.hideProgressIndicator();
        this.fragment.activity.refreshUserState();
        // The flag comes from the fragment's "isFromOrderConfirmation" argument, and popping the
        // back stack returns to the screen that opened enrollment.
        if (this.fragment.fromOrderConfirmation) {
            this.fragment.activity.popBackStack();
        } else {
            this.fragment.activity.selectRewardsFragment();
        }
    }
}
