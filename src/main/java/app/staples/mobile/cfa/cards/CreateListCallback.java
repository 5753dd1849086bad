/*
 * Handles the server reply to a create-favorite-list request: success reloads the favorite lists,
 * while failure hides the progress indicator and logs the error.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CreateListCallback implements Callback {
    final HomeFragment owner;

    CreateListCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void success(Object result, Response response) {
        // The progress indicator stays up until CreateListRefresh hides it once the reload
        // finishes.
        SessionManager.loadFavoriteList(new CreateListRefresh(this));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        this.owner.activity.hideProgressIndicator();
        Crittercism.logHandledException(retrofitError);
    }
}
