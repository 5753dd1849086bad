/*
 * Reacts to a session result for the store screen: when the reported user id is null or empty, it
 * starts a member-profile load.
 */
package app.staples.mobile.cfa.store;

import android.text.TextUtils;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.SessionCallback;

final class StoreFragmentSessionCallback implements SessionCallback {
    final StoreFragment fragment;

    StoreFragmentSessionCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String userId) {
        // A non-empty id means nothing is loaded here.
        if (TextUtils.isEmpty(userId)) {
            // The null listener means no caller is told when the load ends.
            new SessionManager().loadMemberProfile((CardUpdateListener) null);
        }
    }
}
