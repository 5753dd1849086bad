/*
 * Handles the reply to a list deletion. On success it reloads the session's favorite lists, and
 * DeleteListDoneCallback then leaves the screen. On failure it only hides progress and logs the
 * error, with no message shown.
 */
package app.staples.mobile.cfa.favoritelist;

import app.staples.mobile.cfa.creditcard.SessionManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeleteListCallback implements Callback {
    FavoriteListDetailFragment fragment;

    DeleteListCallback(FavoriteListDetailFragment h) {
        fragment = h;
    }

    @Override
    public final void success(Object object, Response response) {
        SessionManager.loadFavoriteList(new DeleteListDoneCallback(this));
    }

    @Override
    public final void failure(RetrofitError error) {
        fragment.activity.hideProgressIndicator();
        com.crittercism.app.Crittercism.logHandledException(error);
    }

}
