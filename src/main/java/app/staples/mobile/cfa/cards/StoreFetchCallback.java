/*
 * Handles the Retrofit store-locator reply that feeds the weekly-ad card. On success it takes the
 * first store returned, records its city in the adapter's static cityName and clears the adapter's
 * weeklyAdVisible flag. It then asks the adapter to load that store's weekly-ad pages. An empty
 * reply or a network failure hands the weekly-ad card to the adapter's retryCard instead.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.easyopen.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.easyopen.model.storelocator.StoreLocator;
import com.talterel.mobile.common.access.easyopen.model.storelocator.StoreLocatorResults;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class StoreFetchCallback implements Callback<StoreLocator> {
    final HomeCardsAdapter owner;

    StoreFetchCallback(final HomeCardsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void success(StoreLocator storeLocator, Response resp) {
        // With a null context nothing is done at all, not even a retry.
        if ((MainActivity) this.owner.context != null) {
            StoreLocatorResults results = storeLocator.getResults();
            if (results != null) {
                List<StoreInformation> stores = results.getStores();
                if (!(stores == null || stores.size() <= 0 || stores.get(0) == null)) {
                    StoreInformation storeInformation = stores.get(0);
                    // The round trip through int normalizes the number, so "0042" becomes "42"; a
                    // non-numeric value throws NumberFormatException here.
                    String nearestStoreNumber = String.valueOf(Integer.parseInt(storeInformation.getStoreNumber()));
                    // cityName is static, so every adapter instance sees the last city written.
                    HomeCardsAdapter.cityName = storeInformation.getStoreLocatorAddress().getCity();
                    this.owner.weeklyAdVisible = false;
                    this.owner.loadWeeklyAdPages(nearestStoreNumber);
                    return;
                }
            }
            this.owner.retryCard(this.owner.weeklyAdCard);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        this.owner.retryCard(this.owner.weeklyAdCard);
    }
}
