package app.staples.mobile.cfa.creditcard;

/**
 * Told when SessionManager.loadFavoriteList has finished, loaded or not; the Refreshable that
 * loadFavoriteList takes, under the name the home cards use.
 */
public interface FavoriteListListener extends Refreshable {
    public void onFavoriteListLoaded();

    @Override
    public default void refresh() {
        onFavoriteListLoaded();
    }
}
