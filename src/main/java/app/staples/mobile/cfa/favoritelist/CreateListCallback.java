/*
 * Handles the server's reply to a create-list request sent by CreateListClickListener. On success
 * it reloads the favorite lists through SessionManager and leaves the progress indicator running,
 * because ListsReloadCallback hides it once the reload finishes.
 */
package app.staples.mobile.cfa.favoritelist;

import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CreateListCallback implements Callback {
    final FavoriteListFragment outerFragment;

    CreateListCallback(FavoriteListFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void success(Object response, Response rawResponse) {
        SessionManager.loadFavoriteList(new ListsReloadCallback(this));

    }

    @Override
    public final void failure(RetrofitError retrofit) {
        this.outerFragment.activity.hideProgressIndicator();
        Crittercism.logHandledException(retrofit);
        String error = ApiError.getErrorMessage(retrofit);
        if (!TextUtils.isEmpty(error)) {
            // Only an error message that contains both "409" and "Conflict" shows the
            // duplicate-name dialog; any other failure is only logged, with the indicator already
            // hidden.
            if (error.contains("409") && error.contains("Conflict")) {
                this.outerFragment.activity.showErrorDialog(R.string.list_already_exists, false);
            }
        }
    }
}
