/*
 * Turns the preferred store from the member profile into full store details. The locator results
 * are scanned for the first entry whose store number equals the preferred number, ignoring case,
 * and that entry becomes StoreManager's selected store. Empty results, no match or a failure leave
 * the selected store as it was.
 */
package app.staples.mobile.cfa.account;

import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;
import com.talterel.mobile.common.access.nephos.model.user.PreferredStore;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class StoreLocatorCallback implements Callback {
	final MemberSessionListener outer;
	final PreferredStore store;
	StoreLocatorCallback(MemberSessionListener outer, PreferredStore store) {
		this.outer = outer;
		this.store = store;
	}

	@Override
	public void success(Object result, Response response) {
		StoreLocator storeLocator = (StoreLocator) result;
		if (null == storeLocator || null == storeLocator.getResults() || null == storeLocator.getResults().getStores() || storeLocator.getResults().getStores().size() <= 0) {
            return;
        }
        List<StoreInformation> stores = storeLocator.getResults().getStores();
        // Remember the located store that matches the preferred store number
        for (StoreInformation info : stores) {
			if(info!=null) {
				// A null number on either side is skipped rather than compared. Example: a
				// preferred number of 0123 matches a located 0123 but not 123, because the
				// comparison is on text.
				if (null != store.getPreferredStoreNumber() && null != info.getStoreNumber() && store.getPreferredStoreNumber().equalsIgnoreCase(info.getStoreNumber())) {
					StoreInfo storeInfo = AppUtils.toStoreModel(info);
					StoreManager.getInstance(outer.manager.activity).selectedStore = storeInfo;
					// Stops at the first match, so later entries with the same number are ignored.
					break;
				}
			}
        }
    }
	@Override
	public void failure(RetrofitError error) {
		Crittercism.logHandledException(error);
	}
}
