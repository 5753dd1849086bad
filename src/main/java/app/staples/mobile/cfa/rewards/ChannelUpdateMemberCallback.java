/*
 * Decides the outcome of a non-Nephos rewards link once the member profile has reloaded. Success
 * depends on SessionManager.hasVerifiedRewards(), not on the error passed in. Under Nephos it
 * syncs the user profile and reward dashboard before reporting.
 */
package app.staples.mobile.cfa.rewards;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Member;

final class ChannelUpdateMemberCallback implements CardUpdateListener {
    final ChannelUpdateCallback parentCallback;

    ChannelUpdateMemberCallback(ChannelUpdateCallback channelUpdateCallback) {
        this.parentCallback = channelUpdateCallback;
    }

    @Override
    public final void onCardUpdated(Member member, String error) {
        // Nothing runs without a listener, so every callback further down this chain can assume
        // resultCallback is non-null.
        if (this.parentCallback.resultCallback != null) {
            if (SessionManager.hasVerifiedRewards()) {
                // Under Nephos, success is reported only after ChannelUpdateProfileCallback and
                // its dashboard load finish.
                if (Access.getInstance().isNephos()) {
                    Access.getInstance().getNephosApi().getUserProfileToSyncRewards("user-x-no-cache", new ChannelUpdateProfileCallback(this));
                    return;
                }
                this.parentCallback.resultCallback.onResult(null);
            } else if (error == null) {
                this.parentCallback.resultCallback.onResult(this.parentCallback.fragment.activity.getResources().getString(R.string.unknown_error));
            } else {
                this.parentCallback.resultCallback.onResult(error);
            }
        }
    }
}
