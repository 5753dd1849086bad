/*
 * Ends the Nephos sync after a channel link by reporting success once the reward dashboard load
 * returns, whatever member or error it gives.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class ChannelUpdateProfileMemberCallback implements CardUpdateListener {
    final ChannelUpdateProfileCallback parentCallback;

    ChannelUpdateProfileMemberCallback(ChannelUpdateProfileCallback channelUpdateProfileCallback) {
        this.parentCallback = channelUpdateProfileCallback;
    }

    @Override
    public final void onCardUpdated(Member member, String error) {
        // Both member and error are ignored, so a failed dashboard load still counts as a
        // successful link.
        this.parentCallback.parentCallback.parentCallback.resultCallback.onResult(null);
    }
}
