/*
 * After the favorite lists reload following a list creation, hides the progress indicator and
 * redraws the home cards.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.creditcard.FavoriteListListener;

class CreateListRefresh implements FavoriteListListener {
    private final CreateListCallback callback;

    CreateListRefresh(CreateListCallback createListCallback) {
        this.callback = createListCallback;
    }

    @Override
    public final void onFavoriteListLoaded() {
        this.callback.owner.activity.hideProgressIndicator();
        this.callback.owner.cardsAdapter.notifyDataSetChanged();
    }
}
