/*
 * Handles the reply to AccountManager.createAccount on Nephos. A returned profile leads straight
 * to a login with the cached credentials. With a rewards answer, the login goes through
 * NephosRegisterLoginCallback, which applies the answer after the payment sync; otherwise it goes
 * through the regular signInNephos. Failures and an empty profile reach the caller as error
 * messages.
 */
package app.staples.mobile.cfa.account;

import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.nephos.model.login.RegisteredUserLogin;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CreateAccountCallback implements Callback {
    final AccountManager manager;
    final String answer;
    final CreateUserLogin login;
    final CardUpdateListener callback;
        
    CreateAccountCallback(AccountManager manager, String answer, CreateUserLogin login, CardUpdateListener callback) {
        this.manager = manager;
        this.answer = answer;
        this.login = login;
        this.callback = callback;
    }

    @Override
    public void success(Object profile, Response response) {
    	UserProfile newProfile = (UserProfile) profile;
    	if (null != newProfile) {
    		if(!TextUtils.isEmpty(answer)) {
				String username = AccountManager.cachedUsername;
				String password = AccountManager.cachedPassword;
				AccountManager.cachedUsername = username;
				AccountManager.cachedPassword = password;
				// createAccount set only the static fields, so this is where the credentials reach
				// Access before the login.
				Access.getInstance().setCachedUsernamePassword(username, password);
				String contextId = Access.getInstance().getContextId();
				RegisteredUserLogin nephosLogin = new RegisteredUserLogin(username, password);
				// Uses the refresh API client and the context id, as signInNephos does, but with a
				// callback that keeps login and answer for the rewards update.
				Access.getInstance().getNephosRefreshApi(false).registeredUserLogin(contextId, nephosLogin, new NephosRegisterLoginCallback(manager, callback, login, answer));

			} else {
                manager.signInNephos(AccountManager.cachedUsername, AccountManager.cachedPassword, callback);
            }
        } else if (null != callback) {
        	// A success reply without a profile is reported with the create_account_error text.
        	callback.onCardUpdated(null, manager.activity.getResources().getString(R.string.create_account_error));
    	}
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        if (null != callback) {
          Object body = error.getBody();
          UserProfile errorProfile;
          String errorCode = "";
          if (body instanceof UserProfile) {
            errorProfile = (UserProfile) body;
            // Only the first error item's code is examined. A body that is not a UserProfile, or
            // an empty item list, leaves the code empty and gives the generic API message.
            if (errorProfile != null && errorProfile.getErrorItems() != null && errorProfile.getErrorItems().size() > 0) {
              errorCode = errorProfile.getErrorItems().get(0).getCode();
            }
          }
          // Compared case-insensitively, so a lower-case code also maps to the duplicate_username
          // text.
          if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("USER_ALREADY_EXISTS")) {
            callback.onCardUpdated(null, manager.activity.getResources().getString(R.string.duplicate_username));
          } else {
            callback.onCardUpdated(null, ApiError.getErrorMessage(error));
          }
        }
    }
}
