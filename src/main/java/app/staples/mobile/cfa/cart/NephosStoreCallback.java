/*
 * Handles the reply to a pickup-in-store inventory lookup for one cart line and fills in that
 * line's in-store pickup row. Retrofit calls success or failure. success reads only the first
 * PickInStoreDetail and picks which store the line should point at. It then sets the CartAdapter
 * fields pickupStore and pickupPersons, the CartProduct's store, and the CartItemHolder's switch
 * and labels. Stores from the reply are copied into the channel inventory Store type with one
 * Inventory entry holding the available quantity, so orderLine.store has the shape
 * PickupCheckedListener reads. A failure and an empty reply both show the no-nearby-store message
 * and uncheck the switch.
 */
package app.staples.mobile.cfa.cart;

import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.inventory.Inventory;
import com.talterel.mobile.common.access.channel.model.inventory.Store;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.PickInStoreDetail;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Built for one cart line; the asynchronous reply updates the adapter, line and row holder it was
 * constructed with.
 */
final class NephosStoreCallback implements Callback<StoreInventory> {
    /**
     * Adapter state read and written here: the user-chosen store, pickupStore, pickupPersons, the
     * context and the change-store click listener.
     */
    final CartAdapter pickup;
    /**
     * Cart line whose store field this callback sets, or clears when the chosen store is missing
     * from the reply.
     */
    final CartProduct orderLine;
    final CartItemHolder views;

    NephosStoreCallback(CartAdapter adapter, CartProduct orderLine, CartItemHolder view) {
        this.pickup = adapter;
        this.orderLine = orderLine;
        this.views = view;
    }

    /**
     * Decision order: a reply without a first detail holding at least one store shows the no-store
     * message. Otherwise a line not yet set to ISP delivery is matched against the adapter's
     * chosen store, then the preferred store, then the first listed store. A line already set to
     * ISP is matched against the store number of its selected delivery address.
     */
    @Override
    public final void success(StoreInventory storeInventory, Response response) {
        StoreInventory inventory;
        // Each check guards the next call in the chain; only element 0 of the detail list is read,
        // so stores in later details are ignored.
        if ((inventory = storeInventory) != null && inventory.getPickInStoreDetails() != null && inventory.getPickInStoreDetails().size() > 0 && inventory.getPickInStoreDetails().get(0) != null && ((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore() != null && ((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().size() > 0) {
            // Takes the non-ISP path when the product, its shipping information or its selected
            // delivery address is null, or when the selected mode differs from ProviderType.ISP's
            // string; control reaches the ISP branch only when all are present and the mode
            // matches.
            if (this.orderLine.product == null || this.orderLine.product.getShippingInformation() == null || this.orderLine.product.getShippingInformation().getDeliveryAddressSelected() == null || !this.orderLine.product.getShippingInformation().getDeliveryModeSelected().equals(ProviderType.ISP.toString())) {
                // A store the user picked on the adapter takes priority over the preferred store;
                // it is shown even when the reply lacks it, but is then marked unavailable.
                if (this.pickup.store != null) {
                    boolean found = false;

                    for(int i = 0; i < ((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().size(); ++i) {
                        // Matches by store number and skips null entries; the first match ends the
                        // loop through the break below.
                        if (((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().get(i) != null && ((com.talterel.mobile.common.access.nephos.model.pickupinstore.Store)((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().get(i)).getStoreNumber().equals(this.pickup.store.getStoreNumber())) {
                            found = true;
                            // The line points at the adapter's own store object, not the reply
                            // entry, so its inventory is whatever pickup.store already carries.
                            this.orderLine.store = this.pickup.store;
                            // City label rule used throughout: with no comma the label shows city
                            // and state through pickup_city_state. With a comma the city is split
                            // into pickupPersons, and the whole city string goes through
                            // common_city_state only if the second part equals the state, ignoring
                            // case. Example: city "Austin,TX" with state "tx" gives
                            // ["Austin","TX"], a match, so the label shows "Austin,TX"; city
                            // "Austin, TX" gives " TX", no match, and the label keeps its previous
                            // text.
                            if (this.pickup.store.getCity().contains(",")) {
                                this.pickup.pickupPersons = Arrays.asList(this.pickup.store.getCity().split(","));
                                if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(this.pickup.store.getState())) {
                                    this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), this.pickup.store.getCity()));
                                }
                            } else {
                                this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), this.pickup.store.getCity(), this.pickup.store.getState()));
                            }

                            this.views.bopisText.setText(R.string.pickup_up_today);
                            break;
                        }
                    }

                    // Chosen store absent from the reply: the line's store is cleared, and a null
                    // store is what PickupCheckedListener treats as needing the store locator.
                    if (!found) {
                        this.orderLine.store = null;
                        if (this.pickup.store.getCity().contains(",")) {
                            this.pickup.pickupPersons = Arrays.asList(this.pickup.store.getCity().split(","));
                            if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(this.pickup.store.getState())) {
                                this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), this.pickup.store.getCity()));
                            }
                        } else {
                            this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), this.pickup.store.getCity(), this.pickup.store.getState()));
                        }

                        // The switch is hidden and the change-store link is shown in its place,
                        // wired to the adapter's shared click listener.
                        this.views.bopisSwitch.setVisibility(View.GONE);
                        this.views.changeStoreText.setVisibility(View.VISIBLE);
                        this.views.bopisText.setText(R.string.not_available_to_pick_up_at);
                        this.views.changeStoreText.setOnClickListener(this.pickup.clickListener);
                    }
                } else if (StoreManager.getInstance(this.pickup.context).preferredStore != null) {
                    boolean found = false;
                    StoreInfo preferredStore = StoreManager.getInstance(this.pickup.context).preferredStore;

                    for(Iterator iterator = ((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().iterator(); iterator.hasNext(); ) {
                        com.talterel.mobile.common.access.nephos.model.pickupinstore.Store nephosStore;
                        // Null entries are skipped; only the first entry whose number equals the
                        // preferred store's is converted.
                        if ((nephosStore = (com.talterel.mobile.common.access.nephos.model.pickupinstore.Store)iterator.next()) != null && nephosStore.getStoreNumber().equals(preferredStore.storeNumber)) {
                            // Copies the pickup-in-store fields into a channel inventory Store so
                            // orderLine.store has the same shape as stores in the channel model.
                            Store store = new Store();
                            store.setAddress(nephosStore.getAddressLine());
                            store.setCity(nephosStore.getCity());
                            store.setDistance(nephosStore.getDistance());
                            store.setPhoneNumber(nephosStore.getPhoneNumber());
                            store.setPostalCode(nephosStore.getZipCode());
                            store.setState(nephosStore.getState());
                            store.setStoreNumber(nephosStore.getStoreNumber());
                            Inventory stock = new Inventory();
                            // The available quantity is stored as a string and later read back
                            // with AppUtils.parseFloat. For getAvailableqty 3 the quantity is "3",
                            // and the stock message is nephos_stock_level_message formatted with
                            // 3.
                            stock.setQuantity(String.valueOf(nephosStore.getAvailableqty()));
                            stock.setStockLevelMessage(String.format(this.pickup.context.getResources().getString(R.string.nephos_stock_level_message), nephosStore.getAvailableqty()));
                            ArrayList stockList = new ArrayList();
                            stockList.add(stock);
                            store.setInventory(stockList);
                            // Unlike the chosen-store path, this one leaves pickup.pickupStore
                            // untouched and sets only the line's store.
                            this.orderLine.store = store;
                            if (this.orderLine.store.getCity().contains(",")) {
                                this.pickup.pickupPersons = Arrays.asList(this.orderLine.store.getCity().split(","));
                                if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(this.orderLine.store.getState())) {
                                    this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), this.orderLine.store.getCity()));
                                }
                            } else {
                                this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), this.orderLine.store.getCity(), this.orderLine.store.getState()));
                            }

                            this.views.bopisText.setText(R.string.pickup_up_today);
                            found = true;
                            break;
                        }
                    }

                    // Preferred store not stocked: this uses the same unavailable layout as above,
                    // but the city and state come from the StoreInfo fields.
                    if (!found) {
                        this.orderLine.store = null;
                        if (preferredStore.city.contains(",")) {
                            this.pickup.pickupPersons = Arrays.asList(preferredStore.city.split(","));
                            if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(preferredStore.state)) {
                                this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), preferredStore.city));
                            }
                        } else {
                            this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), preferredStore.city, preferredStore.state));
                        }

                        this.views.bopisSwitch.setVisibility(View.GONE);
                        this.views.bopisText.setText(R.string.not_available_to_pick_up_at);
                        this.views.changeStoreText.setVisibility(View.VISIBLE);
                        this.views.changeStoreText.setOnClickListener(this.pickup.clickListener);
                    }
                } else {
                    com.talterel.mobile.common.access.nephos.model.pickupinstore.Store nephosStore;
                    // No chosen or preferred store: the first store in the reply is used, and
                    // nothing changes if that entry is null.
                    if ((nephosStore = (com.talterel.mobile.common.access.nephos.model.pickupinstore.Store)((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().get(0)) != null) {
                        Store store = new Store();
                        store.setAddress(nephosStore.getAddressLine());
                        store.setCity(nephosStore.getCity());
                        store.setDistance(nephosStore.getDistance());
                        store.setPhoneNumber(nephosStore.getPhoneNumber());
                        store.setPostalCode(nephosStore.getZipCode());
                        store.setState(nephosStore.getState());
                        store.setStoreNumber(nephosStore.getStoreNumber());
                        Inventory stock = new Inventory();
                        stock.setQuantity(String.valueOf(nephosStore.getAvailableqty()));
                        stock.setStockLevelMessage(String.format(this.pickup.context.getResources().getString(R.string.nephos_stock_level_message), nephosStore.getAvailableqty()));
                        ArrayList stockList = new ArrayList();
                        stockList.add(stock);
                        store.setInventory(stockList);
                        // Stored on the adapter as well as on the line, so the ISP branch's null
                        // check on pickupStore sees it.
                        this.pickup.pickupStore = store;
                        this.orderLine.store = this.pickup.pickupStore;
                        if (this.pickup.pickupStore.getCity().contains(",")) {
                            this.pickup.pickupPersons = Arrays.asList(this.pickup.pickupStore.getCity().split(","));
                            if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(this.pickup.pickupStore.getState())) {
                                this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), this.pickup.pickupStore.getCity()));
                            }
                        } else {
                            this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), this.pickup.pickupStore.getCity(), this.pickup.pickupStore.getState()));
                        }

                        this.views.bopisText.setText(R.string.pickup_up_today);
                    }
                }
            } else {
                // Line already set to in-store pickup: the target is the store number of its
                // selected delivery address.
                String storeNumber = this.orderLine.product.getShippingInformation().getDeliveryAddressSelected().getStoreNumber();

                int i;
                // There is no break, so if several entries carry that number the last one wins;
                // each match also overwrites pickup.pickupStore.
                for(i = 0; i < ((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().size(); ++i) {
                    if (((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().get(i) != null && ((com.talterel.mobile.common.access.nephos.model.pickupinstore.Store)((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().get(i)).getStoreNumber().equals(storeNumber)) {
                        com.talterel.mobile.common.access.nephos.model.pickupinstore.Store nephosStore;
                        Store store = new Store();
                        nephosStore = (com.talterel.mobile.common.access.nephos.model.pickupinstore.Store)((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().get(i);
                        store.setAddress(nephosStore.getAddressLine());
                        store.setCity(nephosStore.getCity());
                        store.setDistance(nephosStore.getDistance());
                        store.setPhoneNumber(nephosStore.getPhoneNumber());
                        store.setPostalCode(nephosStore.getZipCode());
                        store.setState(nephosStore.getState());
                        store.setStoreNumber(nephosStore.getStoreNumber());
                        Inventory stock = new Inventory();
                        stock.setQuantity(String.valueOf(nephosStore.getAvailableqty()));
                        stock.setStockLevelMessage(String.format(this.pickup.context.getResources().getString(R.string.nephos_stock_level_message), nephosStore.getAvailableqty()));
                        ArrayList stockList = new ArrayList();
                        stockList.add(stock);
                        store.setInventory(stockList);
                        this.pickup.pickupStore = store;
                        this.orderLine.store = this.pickup.pickupStore;
                    }
                }

                // Unchecks the switch when the line's quantity exceeds what its store holds; for
                // originalQuantity 5 and quantity "3" the test is 5 > 3.0. If no entry matched
                // above, orderLine.store keeps the value it had before this reply.
                if (this.orderLine.store != null && this.orderLine.store.getInventory() != null && this.orderLine.store.getInventory().size() > 0 && this.orderLine.originalQuantity > AppUtils.parseFloat(this.orderLine.store.getInventory().get(0).getQuantity())) {
                    this.views.bopisSwitch.setChecked(false);
                }

                // pickupStore is adapter state, not per line, so this fallback runs only if no
                // callback on the same adapter has set it. It then takes the first listed store
                // and unchecks the switch, since the delivery store was not matched.
                if (this.pickup.pickupStore == null) {
                    com.talterel.mobile.common.access.nephos.model.pickupinstore.Store nephosStore = (com.talterel.mobile.common.access.nephos.model.pickupinstore.Store)((PickInStoreDetail)inventory.getPickInStoreDetails().get(0)).getStore().get(0);
                    Store store = new Store();
                    store.setAddress(nephosStore.getAddressLine());
                    store.setCity(nephosStore.getCity());
                    store.setDistance(nephosStore.getDistance());
                    store.setPhoneNumber(nephosStore.getPhoneNumber());
                    store.setPostalCode(nephosStore.getZipCode());
                    store.setState(nephosStore.getState());
                    store.setStoreNumber(nephosStore.getStoreNumber());
                    Inventory stock = new Inventory();
                    stock.setQuantity(String.valueOf(nephosStore.getAvailableqty()));
                    stock.setStockLevelMessage(String.format(this.pickup.context.getResources().getString(R.string.nephos_stock_level_message), nephosStore.getAvailableqty()));
                    ArrayList stockList = new ArrayList();
                    stockList.add(stock);
                    store.setInventory(stockList);
                    this.pickup.pickupStore = store;
                    this.orderLine.store = this.pickup.pickupStore;
                    this.views.bopisSwitch.setChecked(false);
                }

                // The label here is built from the adapter's pickupStore rather than from
                // orderLine.store.
                if (this.pickup.pickupStore.getCity().contains(",")) {
                    this.pickup.pickupPersons = Arrays.asList(this.pickup.pickupStore.getCity().split(","));
                    if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(this.pickup.pickupStore.getState())) {
                        this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), this.pickup.pickupStore.getCity()));
                    }
                } else {
                    this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), this.pickup.pickupStore.getCity(), this.pickup.pickupStore.getState()));
                }

                this.views.bopisText.setText(R.string.pickup_up_today);
            }
        } else {
            // Empty or incomplete reply: the city label is forced visible to carry the
            // no-nearby-store message, and the switch is unchecked.
            this.views.bopisCityText.setVisibility(View.VISIBLE);
            this.views.bopisSwitch.setChecked(false);
            this.views.bopisCityText.setText(R.string.no_nearby_store_available);
        }
    }

    /**
     * Retrofit failure: the error is reported to Crittercism as handled, and the row falls back to
     * the same no-store state as an empty reply.
     */
    @Override
    public final void failure(RetrofitError retrofitError) {
        // The block runs only when the adapter's context is non-null.
        if ((MainActivity)this.pickup.context != null) {
            Crittercism.logHandledException(retrofitError);
            this.views.bopisCityText.setVisibility(View.VISIBLE);
            this.views.bopisSwitch.setChecked(false);
            this.views.bopisCityText.setText(R.string.no_nearby_store_available);
        }
    }
}
