/*
 * Handles the reply to removing one product from a list. On success it drops that SKU from the
 * shared selection and reloads the favorite lists, and ReloadListCallback then redraws the
 * fragment. On failure it hides progress, logs the error and shows a message.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeleteItemCallback implements Callback {
    FavoriteListDetailFragment fragment;
    String itemSku;

    DeleteItemCallback(FavoriteListDetailFragment favoriteListDetailFragment, String sku) {
        fragment = favoriteListDetailFragment;
        itemSku = sku;
    }

    @Override
    public final void success(Object o, Response response) {
        // The guard keeps remove() off a null selection.
        if (fragment.selectedItemIds != null && fragment.selectedItemIds.size() > 0) {
            fragment.selectedItemIds.remove(itemSku);
        }
        // Progress stays shown until ReloadListCallback.refresh hides it.
        SessionManager.loadFavoriteList(new ReloadListCallback(this));
    }

    @Override
    public final void failure(RetrofitError error) {
        fragment.activity.hideProgressIndicator();
        com.crittercism.app.Crittercism.logHandledException(error);
        fragment.activity.showMessage(fragment.activity.getResources().getString(R.string.error_delete_item_from_list), false);
    }
}
