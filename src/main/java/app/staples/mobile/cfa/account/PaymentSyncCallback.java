/*
 * Follows the payment sync started by NephosLoginCallback. Either outcome requests the user
 * profile for rewards with the user-x-no-cache argument, and SessionRefreshCallback then reports
 * completion to the caller with a null member and a null error.
 */
package app.staples.mobile.cfa.account;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PaymentSyncCallback implements Callback {

    final AccountManager manager;
    final CardUpdateListener callback;

    PaymentSyncCallback(AccountManager manager, CardUpdateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void success(Object success_2, Response response) {
        // Payments synced with membership, now reload member profile
        Access.getInstance().getNephosApi().getUserProfileToSyncRewards("user-x-no-cache", new SessionRefreshCallback(manager, callback));
    }

    @Override
    public void failure(RetrofitError error) {
        // Continue with the profile refresh even if the sync failed
        Crittercism.logHandledException(error);
        Access.getInstance().getNephosApi().getUserProfileToSyncRewards("user-x-no-cache", new SessionRefreshCallback(manager, callback));
    }
}
