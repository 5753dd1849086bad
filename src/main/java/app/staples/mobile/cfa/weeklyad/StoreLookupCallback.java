/*
 * Retrofit callback for a store locator request that sets the fragment's store number and then
 * starts loadStoreWeeklyAd. On failure it logs the error with Crittercism, hides the progress
 * indicator and shows the API error message. Both paths skip UI work when the fragment has no
 * activity.
 */
package app.staples.mobile.cfa.weeklyad;

import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;
import com.talterel.mobile.common.access.easyopen.model.ApiError;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Takes the first store found by a store lookup and loads its weekly ad.
 */
final class StoreLookupCallback implements Callback {

    final WeeklyAdByCategoryFragment fragment;

    StoreLookupCallback(
            WeeklyAdByCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        // Callback is raw, so the result arrives as Object and is cast without a check.
        final StoreLocator locatorResults = (StoreLocator) o;
        final MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            // When the results or their container are null, no weekly ad load is started.
            if (locatorResults != null && locatorResults.getResults() != null) {
                final List<StoreInformation> stores = locatorResults.getResults().getStores();
                // An empty store list leaves storeNo at its previous value, but the load still
                // runs.
                if (stores != null && stores.size() > 0) {
                    fragment.storeNo = stores.get(0).getStoreNumber();
                }
                fragment.loadStoreWeeklyAd();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        final MainActivity activity = (MainActivity) fragment.getActivity();
        Crittercism.logHandledException(error);
        if (activity != null) {
            // The progress indicator is hidden before the error dialog is shown.
            activity.hideProgressIndicator();
            activity.showErrorDialog(ApiError.getErrorMessage(error), false);
        }
    }
}
