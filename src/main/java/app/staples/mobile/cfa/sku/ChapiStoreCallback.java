/*
 * Handles the channel backend's reply to a follow-up store search around the saved store. It first
 * restores the zip code on the shared Access instance. If the saved store appears in the results,
 * it is inserted at the front of the fragment's current store list, and the list, map markers and
 * coordinates are rebuilt.
 */
package app.staples.mobile.cfa.sku;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.inventory.Store;
import com.talterel.mobile.common.access.channel.model.inventory.StoreInventory;
import com.talterel.mobile.common.analytics.Tracker;
import com.crittercism.app.Crittercism;

import app.staples.mobile.cfa.store.StoreInfo;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChapiStoreCallback implements Callback {

    final StoreSelectorFragment owner;
    final StoreInfo targetStore;

    /**
     * savedStore supplies the store number to look for; it must be non-null, since success reads
     * its storeNumber.
     */
    ChapiStoreCallback(StoreSelectorFragment storeSelectorFragment, StoreInfo savedStore) {
        this.owner = storeSelectorFragment;

        this.targetStore = savedStore;
    }

    @Override
    public final void success(final Object store, Response response) {
        StoreInventory storeInventory = (StoreInventory) store;
        // Restored before any other step so the temporary search zip never outlives the request.
        Access.getInstance().setZipCode(owner.savedZipCode);
        if (owner.activity != null) {
            owner.activity.hideProgressIndicator();
            if (storeInventory != null) {
                List<Store> newStores = storeInventory.getStore();
                // An empty or missing list leaves the fragment's stores untouched.
                if (newStores == null || newStores.size() == 0) {
                    return;
                }

                // Put the saved store, if found, at the top of the current list.
                for (Store newStore : newStores) {
                    if (targetStore.storeNumber.equalsIgnoreCase(
                            newStore.getStoreNumber())) {
                        // Only the first match is inserted, and it goes into owner.stores, the
                        // list from the first response, not into the new results.
                        owner.stores.add(0, newStore);
                        break;
                    }
                }

                // Rebuilds the adapter rows from owner.stores; a return of 0 shows the no-stores
                // dialog and records the event instead.
                if (owner.populateStoreList(owner.stores) > 0) {
                    owner.updateMapMarkers();
                    owner.geocodeStores();
                } else {
                    owner.activity.hideProgressIndicator();
                    owner.showNoStoresDialog();
                    Tracker.getInstance().trackActionForBopisNoStore(owner.identifier);
                }
            }
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // A failure restores the zip, hides the progress indicator and logs; the list keeps the first results.
        Access.getInstance().setZipCode(owner.savedZipCode);
        if (owner.activity != null) {
            owner.activity.hideProgressIndicator();
            // Log to crittercism.
            Crittercism.logHandledException(error);
        }
    }

}
