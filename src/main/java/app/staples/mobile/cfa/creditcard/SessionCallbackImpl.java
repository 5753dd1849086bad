/*
 * Handles the reply to saving a chosen store for a signed-in member, which is the non-guest path
 * of the locator's radio-list click. On success it saves the store locally, makes it the selected
 * store, clears the cached daily deal pages and pops back. On failure it shows the error.
 */
package app.staples.mobile.cfa.creditcard;

import android.text.TextUtils;

import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.SessionCallback;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.weeklyad.WeeklyAdByCategoryFragment;

final class SessionCallbackImpl implements SessionCallback {
    final StoreLocatorFragment outerFragment;
    final StoreManager storeManager;
    final StoreInfo store;

    SessionCallbackImpl(StoreLocatorFragment outerFragment, StoreManager storeManager, StoreInfo store) {
        this.outerFragment = outerFragment;
        this.storeManager = storeManager;
        this.store = store;
    }

    @Override
    public final void onResult(String sessionError) {
        // A null error and an empty error both count as success.
        if (TextUtils.isEmpty(sessionError)) {
            outerFragment.activity.hideProgressIndicator();
            new SessionManager().loadMemberProfile(null);

            storeManager.saveStore(store);
            DailyDeals.pages = null;

            storeManager.selectedStore = store;
            WeeklyAdByCategoryFragment.showPreferredStore = false;
            if (outerFragment.fromMyStoreAlert) {
                StoreLocatorFragment.storeSelectedFromAlert = true;
            }
            outerFragment.activity.popBackStack();
        } else {
            outerFragment.activity.showErrorDialog(sessionError, false);
            outerFragment.activity.hideProgressIndicator();
        }
    }
}
