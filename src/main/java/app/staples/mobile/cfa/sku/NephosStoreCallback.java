/*
 * Handles the pick-up-in-store backend's reply to the follow-up search around the saved store. An
 * ERROR message in the reply shows an invalid zip code dialog and stops. Otherwise the stores of
 * the first pick-up detail are converted into channel-model stores, each with a single inventory
 * entry built from its available quantity. If the saved store is among them, it is inserted at the
 * front of the fragment's current list, and the list, markers and coordinates are rebuilt, as in
 * the channel callback.
 */
package app.staples.mobile.cfa.sku;

import app.staples.R;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.inventory.Inventory;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.Message;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.Store;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory;
import com.talterel.mobile.common.analytics.Tracker;
import com.crittercism.app.Crittercism;

import app.staples.mobile.cfa.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosStoreCallback implements Callback {

    final StoreSelectorFragment owner;
    final StoreInfo targetStore;

    /**
     * savedStore must be non-null once stores arrive, since its storeNumber is compared against
     * each converted store.
     */
    NephosStoreCallback(StoreSelectorFragment storeSelectorFragment, StoreInfo savedStore) {
        this.owner = storeSelectorFragment;

        this.targetStore = savedStore;
    }

    @Override
    public final void success(final Object store, Response response) {
        // Map the nephos data model to the chapi data model.
        StoreInventory storeInventory = (StoreInventory) store;

        // Messages are scanned before any store data; the first message whose type is ERROR,
        // ignoring case, ends the call.
        if (storeInventory != null && storeInventory.getMessages() != null
                && storeInventory.getMessages().size() > 0) {
            for (Message message : storeInventory
                    .getMessages()) {
                if (message != null
                        && message.getType().equalsIgnoreCase("ERROR")) {
                    owner.activity.hideProgressIndicator();
                    owner.activity.showErrorDialog(owner.activity.getResources()
                            .getString(R.string.invalid_zip_code), false);
                    // The zip is restored on this early exit as well, so each path leaves Access
                    // with the zip saved by the fragment.
                    Access.getInstance().setZipCode(owner.savedZipCode);
                    return;
                }
            }
        }

        Access.getInstance().setZipCode(owner.savedZipCode);
        if (owner.activity != null) {
            owner.activity.hideProgressIndicator();
            // Each level of the nested reply is checked for null or emptiness; if any level is
            // missing, only the progress indicator is hidden.
            if (storeInventory != null
                    && storeInventory.getPickInStoreDetails() != null
                    && storeInventory.getPickInStoreDetails().size() > 0
                    && storeInventory.getPickInStoreDetails().get(0) != null
                    && storeInventory.getPickInStoreDetails().get(0)
                    .getStore() != null
                    && storeInventory.getPickInStoreDetails().get(0)
                    .getStore().size() > 0) {
                // Only the first pick-up detail entry is read; any later entries are ignored.
                List<com.talterel.mobile.common.access.channel.model.inventory.Store> newStoresList = new ArrayList<>();
                for (Store strstore : storeInventory.getPickInStoreDetails().get(0).getStore()) {
                    com.talterel.mobile.common.access.channel.model.inventory.Store store1 = new com.talterel.mobile.common.access.channel.model.inventory.Store();
                    store1.setAddress(strstore.getAddressLine());
                    store1.setCity(strstore.getCity());
                    store1.setDistance(strstore.getDistance());
                    store1.setPhoneNumber(strstore.getPhoneNumber());
                    store1.setPostalCode(strstore.getZipCode());
                    store1.setState(strstore.getState());
                    store1.setStoreNumber(strstore.getStoreNumber());

                    Inventory inventory = new Inventory();
                    // The available quantity becomes both the inventory quantity string and the
                    // argument of the stock level message format; e.g. a quantity of 3 gives the
                    // quantity "3".
                    inventory.setQuantity(String.valueOf(strstore.getAvailableqty()));
                    inventory.setStockLevelMessage(
                            String.format(owner.activity.getResources().getString(R.string.nephos_stock_level_message),
                                    strstore.getAvailableqty()));
                    List<Inventory> inventories = new ArrayList<>();
                    inventories.add(inventory);
                    store1.setInventory(inventories);
                    newStoresList.add(store1);
                }

                if (newStoresList.size() == 0) {
                    return;
                }
                // Put the saved store, if found, at the top of the current list.
                for (com.talterel.mobile.common.access.channel.model.inventory.Store newStore : newStoresList) {
                    // Matching is by store number, ignoring case; the match is prepended to
                    // owner.stores, the first response's list, not to the converted list.
                    if (targetStore.storeNumber.equalsIgnoreCase(
                            newStore.getStoreNumber())) {
                        owner.stores.add(0, newStore);
                        break;
                    }
                }

                // populateStoreList returns the adapter's item count minus one, so the marker and
                // geocoding path runs only when that value is positive.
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
