/*
 * Handles the reply to a rename request. On success it reloads the session's favorite lists and
 * hands the new name to RenameListDoneCallback. On failure it hides progress and logs the error
 * without showing a message.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.mobile.cfa.creditcard.SessionManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RenameListCallback implements Callback {
    FavoriteListDetailFragment fragment;
    String newName;

    RenameListCallback(FavoriteListDetailFragment h, String listName) {
        fragment = h;
        newName = listName;
    }

    @Override
    public final void success(Object o, Response response) {
        SessionManager.loadFavoriteList(new RenameListDoneCallback(this));
    }

    @Override
    public final void failure(RetrofitError error) {
        fragment.activity.hideProgressIndicator();
        com.crittercism.app.Crittercism.logHandledException(error);
    }

}
