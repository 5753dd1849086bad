/*
 * Finishes a Nephos sign-out. Both outcomes wipe the token sets from Access and preferences with
 * clearTokens(true), then run clearSession(false), which on Nephos requests a new guest login.
 * Success also resets the Taplytics user first.
 */
package app.staples.mobile.cfa.account;

import com.crittercism.app.Crittercism;
import com.taplytics.sdk.Taplytics;

import retrofit.RetrofitError;
import retrofit.ResponseCallback;
import retrofit.client.Response;

final class NephosSignOutCallback extends ResponseCallback {

    final AccountManager manager;
    
    NephosSignOutCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Response response) {

        Taplytics.resetAppUser( new SignOutResetListener(this) );
        
        manager.clearTokens(true);
        manager.clearSession( false);
		
    }
    
    
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        
        manager.clearTokens(true);
        manager.clearSession(false);
    }
}
