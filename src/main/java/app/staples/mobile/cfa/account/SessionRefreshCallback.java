/*
 * Last step of NephosLoginCallback's flow. Both outcomes call the callback with a null member and
 * a null error, so the caller sees completion without data or error. A failure is also reported to
 * the crash reporter.
 */
package app.staples.mobile.cfa.account;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.crittercism.app.Crittercism;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SessionRefreshCallback implements Callback {

    final AccountManager manager;
    final CardUpdateListener callback;

    SessionRefreshCallback(AccountManager manager, CardUpdateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void success(Object success_2, Response response) {
        if (null != callback) {
            callback.onCardUpdated(null, null);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        if (null != callback) {
            callback.onCardUpdated(null, null);
        }
    }
}
