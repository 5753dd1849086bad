/*
 * Completes the Nephos flow after SessionManager.loadNephosProfile. It signs out when no user
 * profile is loaded, forwards the result to the wrapped callback, and then copies data from
 * SessionManager.getUserDetails() into the store manager, analytics and Access. The preferred
 * store is sent to the store locator so that StoreLocatorCallback can set the full selected store.
 */
package app.staples.mobile.cfa.account;

import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.model.user.PreferredStore;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

final class MemberSessionListener implements CardUpdateListener {
	
    final AccountManager manager;
	final CardUpdateListener callback;
	
	MemberSessionListener(AccountManager manager, CardUpdateListener callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onCardUpdated(Member success, String error) {
		// Missing details or a missing profile ends the session, but the result is still forwarded
		// to the callback below.
		if (SessionManager.getUserDetails() == null || SessionManager.getUserDetails() != null && SessionManager.getUserDetails().getUserProfile() == null){
			manager.signOut();
		}
		// Everything after the forward, including the notification preference fetch, runs only
		// when a callback was given.
		if (null != callback) {
				callback.onCardUpdated(success, error);

			//After the session is created with session Manager, we need to get the store info from Store Locator
			if(null != SessionManager.getUserDetails() && null != SessionManager.getUserDetails().getPreferredStore()
					&& !SessionManager.getUserDetails().getPreferredStore().isEmpty()) {
				PreferredStore pStore = SessionManager.getUserDetails().getPreferredStore().get(0);
				if (null != pStore) {
					StoreInfo info = new StoreInfo();
					info.storeNumber = pStore.getPreferredStoreNumber();
					if(null != pStore.getAddress()) {
						info.addressLine1 = pStore.getAddress().getAddressLine1();
						info.city = pStore.getAddress().getCity();
						info.state = pStore.getAddress().getState();
						info.postalCode = pStore.getAddress().getZipcode();
					}

					StoreManager storeManager = StoreManager.getInstance(manager.activity);
					storeManager.setPreferredStore(info);
					// Query for the locator: the postal code when present, else city and state
					// through the city_state format, else an empty string. Example: a store with a
					// postal code uses that code and ignores city and state.
					String input="";
					if (!TextUtils.isEmpty(info.postalCode)) {
						input = info.postalCode;
					} else if (!TextUtils.isEmpty(info.city) && !TextUtils.isEmpty(info.state)) {
						input = String.format(manager.activity.getResources().getString(R.string.city_state), info.city, info.state);
					}
					// The remaining arguments are fixed values and the activity's radius;
					// StoreLocatorCallback matches the results against pStore's store number.
					Access.getInstance().getChapiAPI(true).getStoreLocator(input, true, true, "50", manager.activity.radius, "0", new StoreLocatorCallback(this, pStore));
				}
			}

			if (SessionManager.getUserDetails() != null) {
				UserProfile mUserProfile = SessionManager.getUserDetails().getUserProfile(); 
				
				if(null != mUserProfile && null != mUserProfile.getContact() && !TextUtils.isEmpty(mUserProfile.getContact().getEmail())) {
					AnalyticsTracker.getInstance();
					AnalyticsTracker.setUserEmail(mUserProfile.getContact().getEmail());
				}

				if(null != mUserProfile && !TextUtils.isEmpty(mUserProfile.getCustomerNumber())) {
					AnalyticsTracker.getInstance();
					AnalyticsTracker.setCustomerId(mUserProfile.getCustomerNumber());
					// The customer number also becomes the rewards id in Access.
					Access.getInstance().setRewardsId(mUserProfile.getCustomerNumber());
				}
				// success is the Member passed in by the caller and may be null; a null or
				// unverified member gives N.
				if(null != success && AppUtils.parseBoolean(success.isRewardsNumberVerified(), false)) {
					AnalyticsTracker.getInstance();
					AnalyticsTracker.setRewardMember("Y");
				} else {
					AnalyticsTracker.getInstance();
					AnalyticsTracker.setRewardMember("N");
				}

				if (null != mUserProfile && !TextUtils.isEmpty(mUserProfile.getDirectCustomerNumber())) {
					Access.getInstance().setDirectCustomerNumber(mUserProfile.getDirectCustomerNumber());
				}
			}
				NotifyPreferences.getInstance().fetchPreferences(manager.activity);
        }
    }
}
