/*
 * Finishes the create-list flow once SessionManager has reloaded the favorite lists. It hides the
 * progress indicator left by CreateListClickListener, then refreshes the fragment's header count
 * and adapter rows from the reloaded lists. It reaches the fragment through CreateListCallback's
 * outerFragment.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.Refreshable;
import app.staples.mobile.cfa.creditcard.SessionManager;

final class ListsReloadCallback implements Refreshable {
    final CreateListCallback outerCallback;

    ListsReloadCallback(CreateListCallback callback) {
        this.outerCallback = callback;
    }

    @Override
    public final void refresh() {
        this.outerCallback.outerFragment.activity.hideProgressIndicator();
        int totalItems = 0;
        if (SessionManager.getFavoriteLists() != null) {
            totalItems = SessionManager.getFavoriteLists().size();
        }

        this.outerCallback.outerFragment.totalItemsText.setText(this.outerCallback.outerFragment.activity.getResources().getQuantityString(R.plurals.favorite_list_total_items, totalItems, totalItems));
        this.outerCallback.outerFragment.adapter.setLists(SessionManager.getFavoriteLists());
    }
}
