/*
 * Runs once the favorite lists have been reloaded after the view-all tap on the home screen: it
 * hides the progress indicator and opens the favorite-list screen with no transition animation.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.creditcard.FavoriteListListener;
import app.staples.mobile.cfa.favoritelist.FavoriteListFragment;

class FavoriteListRefresh implements FavoriteListListener {
    final HomeFragment owner;

    final MainActivity activity;

    FavoriteListRefresh(HomeFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onFavoriteListLoaded() {
        this.activity.hideProgressIndicator();
        this.activity.selectFragment("", new FavoriteListFragment(), TransitionAnimation.NONE);
    }
}
