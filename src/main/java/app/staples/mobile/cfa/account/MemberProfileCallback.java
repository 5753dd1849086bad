/*
 * Handles the Channel member profile request that loadMemberProfile makes after restoring a
 * session. Success announces the session, copies the first preferred store and loads the full
 * profile through SessionManager. On failure, an authentication error drops the restored tokens
 * and, for a registered user, signs in again with the cached credentials. Other errors keep the
 * session and still attempt the profile load.
 */
package app.staples.mobile.cfa.account;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.MemberDetail;
import com.talterel.mobile.common.access.channel.model.member.PreferredStore;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class MemberProfileCallback implements Callback {
	
    final AccountManager manager;
	final CardUpdateListener callback;
	final boolean registered;
	
	MemberProfileCallback(AccountManager manager, boolean registered, CardUpdateListener callback) {
		this.manager = manager;
		this.registered = registered;
		this.callback = callback;
	}
	
	@Override
	public void success(Object memberDetail, Response response) {

		MemberDetail profile = (MemberDetail) memberDetail;
		// Listeners hear onSignInStart before the profile details are processed.
		AccountManager.notifyListeners(true);

		StoreInfo info = new StoreInfo();
		// Reads the first member and that member's first preferred store. A null or empty store
		// list leaves the preferred store unchanged.
		List<PreferredStore> stores = profile.getMember().get(0).getPreferredStore();
		if (null != stores && stores.size() != 0) {
			PreferredStore pStore = stores.get(0);
			info.storeNumber = pStore.getStoreNumber();
			info.addressLine1 = pStore.getAddress();
			info.city = pStore.getCity();
			info.state = pStore.getState();
			info.postalCode = pStore.getZipCode();
			StoreManager.getInstance(manager.activity).setPreferredStore(info);
		}

		if (Access.getInstance().isNephos()) {
            new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
        } else {
            new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
        }
		// registered is the hasCachedCredentials() value that loadMemberProfile computed after
		// restoring the session.
		Tracker.getInstance().setUserType(registered ? Tracker.UserType.REGISTERED : Tracker.UserType.GUEST);
	}

	@Override
	public void failure(RetrofitError error) {
		Crittercism.logHandledException(error);
		if (ApiError.getApiError(error).isAuthenticationError()) {
			// The tokens are reset only in memory; a successful new sign-in writes fresh ones to
			// preferences.
			manager.clearTokens(false);
			SessionManager.clearSession();
			if (registered) {
				if (Access.getInstance().isNephos()) {
		            manager.signInNephos(AccountManager.cachedUsername, AccountManager.cachedPassword, callback);
		        } else {
		            manager.signIn(AccountManager.cachedUsername, AccountManager.cachedPassword, callback);
		        }
			} else {
				// Without credentials, clearSession(false) handles the reset as not
				// user-initiated, and the caller gets a null member and a null error.
				manager.clearSession(false);
				if (null != callback) {
					callback.onCardUpdated(null, null);
				}
			}
		} else {	
			// Any other error keeps the restored session and announces it anyway.
			AccountManager.notifyListeners(true);
			if (registered) {
				if (Access.getInstance().isNephos()) {
		            new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
		        } else {
		            new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
		        }
			} else if (callback != null) {
				callback.onCardUpdated(null, null);
			}
		}
	}
}
