/*
 * Turns a store locator response into a weekly ad request for the nearest store. The first store
 * found is converted to the app's store model, its city is saved on the adapter, and its number is
 * used to load weekly ad pages.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Finds the nearest store and loads its weekly ad. Every path without a usable store falls back to
 * searchEasyOpenStores with the same fixed zip code.
 */
final class StoreLocatorCallback implements Callback {
    final /*synthetic*/ HomeCardsAdapter outer;

    StoreLocatorCallback(HomeCardsAdapter this_outer) {
      
        this.outer = this_outer;
    }

    public final void success(Object serverSuccess, Response response) {
        StoreLocator locator = (StoreLocator) serverSuccess;
        if (locator == null || locator.getResults() == null) {
            this.outer.searchEasyOpenStores("01702");
            return;
        }
        List<StoreInformation> stores = locator.getResults().getStores();
        if (stores == null || stores.size() == 0) {
            this.outer.searchEasyOpenStores("01702");
            return;
        }
        // Only the first result is used.
        StoreInfo store = AppUtils.toStoreModel(stores.get(0));
        if (store != null) {
            // Parsing and reformatting drops leading zeros, so a store number "0042" becomes "42".
            String storeNo = String.valueOf(Integer.parseInt(store.storeNumber));
            // cityName is static, so it is shared by every adapter, and it is set before the pages
            // load.
            HomeCardsAdapter.cityName = store.city;
            this.outer.loadWeeklyAdPages(storeNo);
            return;
        }
        this.outer.searchEasyOpenStores("01702");
    }

    public final void failure(RetrofitError error) {
        // The fallback search starts before the error is logged.
        this.outer.searchEasyOpenStores("01702");
        Crittercism.logHandledException(error);
    }
}
