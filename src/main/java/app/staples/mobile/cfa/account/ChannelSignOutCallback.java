package app.staples.mobile.cfa.account;

import com.crittercism.app.Crittercism;

import retrofit.RetrofitError;
import retrofit.v;

final class ChannelSignOutCallback extends v {

    final AccountManager manager;
    
    ChannelSignOutCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void jt() {
        manager.clearSession(false);
    }
    
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        manager.clearSession(false);
		
    }
}
