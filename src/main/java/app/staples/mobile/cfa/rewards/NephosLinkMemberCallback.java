/*
 * Ends the Nephos link flow by reporting success once the reward dashboard load returns, whatever
 * member or error it gives.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class NephosLinkMemberCallback implements CardUpdateListener {
    final NephosLinkProfileCallback parentCallback;

    NephosLinkMemberCallback(NephosLinkProfileCallback nephosLinkProfileCallback) {
        this.parentCallback = nephosLinkProfileCallback;
    }

    @Override
    public final void onCardUpdated(Member member, String error) {
        // Goes two levels up to the NephosLinkCallback listener, which submitLink always sets to a
        // LinkErrorCallback.
        this.parentCallback.parentCallback.resultCallback.onResult(null);
    }
}
