/*
 * Completes the Channel flow after SessionManager.loadMemberProfile. A null member signs the user
 * out. The result is forwarded to the wrapped callback, and for a member the first preferred
 * store, the analytics values and the Access customer and rewards ids are copied from it.
 * Notification preferences are fetched in every case.
 */
package app.staples.mobile.cfa.account;

import android.text.TextUtils;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.PreferredStore;

final class MemberSuccessListener implements CardUpdateListener {
	
    final AccountManager manager;
	final CardUpdateListener callback;
	
	MemberSuccessListener(AccountManager manager, CardUpdateListener callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onCardUpdated(Member success, String error) {
		// signOut runs before the callback sees the null member.
		if (success == null){
			manager.signOut();
		}

		if (null != callback) {
			callback.onCardUpdated(success, error);
			if(success != null){
				StoreInfo info = new StoreInfo();
                // A null or empty store list leaves the preferred store unchanged.
                if(success.getPreferredStore()!=null && !success.getPreferredStore().isEmpty()){
                    PreferredStore pStore = success.getPreferredStore().get(0);
                    info.storeNumber = pStore.getStoreNumber();
                    info.addressLine1 = pStore.getAddress();
                    info.city = pStore.getCity();
                    info.state = pStore.getState();
                    info.postalCode = pStore.getZipCode();
                    StoreManager storeManager = StoreManager.getInstance(manager.activity);
                    storeManager.setPreferredStore(info);

                }

				if(success.getEmailAddress() != null) {
					AnalyticsTracker.getInstance();
					AnalyticsTracker.setUserEmail(success.getEmailAddress());
				}

				// The reward member flag is set only when a rewards number exists; otherwise it is
				// not touched.
				if(success.getRewardsNumber() != null) {
					AnalyticsTracker.getInstance();
					AnalyticsTracker.setCustomerId(success.getRewardsNumber());
					if(AppUtils.parseBoolean(success.isRewardsNumberVerified(), false)) {
                        AnalyticsTracker.getInstance();
						AnalyticsTracker.setRewardMember("Y");
					} else {
                        AnalyticsTracker.getInstance();
						AnalyticsTracker.setRewardMember("N");
					}
				}
				if (!TextUtils.isEmpty(success.getDirectCustomerNumber())) {
					Access.getInstance().setDirectCustomerNumber(success.getDirectCustomerNumber());
				}
				if (!TextUtils.isEmpty(success.getRewardsNumber())) {
					Access.getInstance().setRewardsId(success.getRewardsNumber());
				}


			}
        }
		// Runs outside the callback check, so preferences are fetched even when no callback was
		// given.
		NotifyPreferences.getInstance().fetchPreferences(manager.activity);
	}
}
