/*
 * Finishes a Channel sign-out: success and failure both run clearSession(false), so local state is
 * reset even when the server call fails.
 */
package app.staples.mobile.cfa.account;

import com.crittercism.app.Crittercism;

import retrofit.RetrofitError;
import retrofit.ResponseCallback;
import retrofit.client.Response;

final class ChannelSignOutCallback extends ResponseCallback {

    final AccountManager manager;
    
    ChannelSignOutCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Response response) {
        manager.clearSession(false);
    }
    
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        manager.clearSession(false);
		
    }
}
