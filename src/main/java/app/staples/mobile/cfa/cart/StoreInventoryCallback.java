/*
 * Handles the channel inventory reply for one cart line and sets up that line's in-store pickup
 * row. It uses the same adapter, line and holder fields as NephosStoreCallback, but takes Store
 * objects straight from the reply instead of converting them. success checks that the reply has
 * stores, then finds the delivery store for a line already set to ISP. Otherwise it tries the
 * adapter's chosen store, then StoreManager's preferred store, then the first store. A failure and
 * an empty reply both show the no-nearby-store message.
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
import com.talterel.mobile.common.access.channel.model.inventory.StoreInventory;

import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class StoreInventoryCallback implements Callback<StoreInventory> {
    final CartAdapter pickup;
    final CartProduct orderLine;
    final CartItemHolder views;

    StoreInventoryCallback(CartAdapter adapter, CartProduct orderLine, CartItemHolder view) {
        this.pickup = adapter;
        this.orderLine = orderLine;
        this.views = view;
    }

    @Override
    public final void success(StoreInventory storeInventory, Response response) {
        StoreInventory inventory = storeInventory;
        if (inventory != null && inventory.getStore() != null && inventory.getStore().size() > 0) {
            // The ISP path needs a selected delivery address and a delivery mode equal to
            // ProviderType.ISP's string.
            if (this.orderLine.product.getShippingInformation().getDeliveryAddressSelected() != null && this.orderLine.product.getShippingInformation().getDeliveryModeSelected().equals(ProviderType.ISP.toString())) {
                String storeNumber = this.orderLine.product.getShippingInformation().getDeliveryAddressSelected().getStoreNumber();

                // There is no break, so a later entry with the same number overwrites an earlier
                // match; each match also sets pickup.pickupStore.
                for(int i = 0; i < inventory.getStore().size(); ++i) {
                    if (inventory.getStore().get(i) != null && inventory.getStore().get(i).getStoreNumber().equals(storeNumber)) {
                        this.pickup.pickupStore = inventory.getStore().get(i);
                        this.orderLine.store = this.pickup.pickupStore;
                    }
                }

                // Unchecks the switch when the ordered quantity exceeds the store's first
                // Inventory quantity; for example, 4 ordered against "1" gives 4 > 1.0.
                if (this.orderLine.store != null && this.orderLine.store.getInventory() != null && this.orderLine.store.getInventory().size() > 0 && this.orderLine.originalQuantity > AppUtils.parseFloat(this.orderLine.store.getInventory().get(0).getQuantity())) {
                    this.views.bopisSwitch.setChecked(false);
                }

                // Because pickupStore is adapter state, this fallback to the first store runs only
                // if nothing on the adapter has set it. The switch is unchecked because the
                // delivery store was not matched.
                if (this.pickup.pickupStore == null) {
                    this.pickup.pickupStore = inventory.getStore().get(0);
                    this.orderLine.store = this.pickup.pickupStore;
                    this.views.bopisSwitch.setChecked(false);
                }

                // Same city rule as elsewhere: with a comma, the label is set only when the second
                // split part equals the state, ignoring case; otherwise it keeps its previous
                // text.
                if (this.pickup.pickupStore.getCity().contains(",")) {
                    this.pickup.pickupPersons = Arrays.asList(this.pickup.pickupStore.getCity().split(","));
                    if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(this.pickup.pickupStore.getState())) {
                        this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), this.pickup.pickupStore.getCity()));
                    }
                } else {
                    this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), this.pickup.pickupStore.getCity(), this.pickup.pickupStore.getState()));
                }

                this.views.bopisText.setText(R.string.pickup_up_today);
            } else {
                // A store chosen on the adapter wins over the preferred store and is displayed
                // even if the reply lacks it.
                if (this.pickup.store != null) {
                    boolean found = false;

                    for(int i = 0; i < inventory.getStore().size(); ++i) {
                        // Compares store numbers only. On a match the line keeps the adapter's
                        // store object rather than the reply entry, so its inventory is the
                        // adapter store's.
                        if (inventory.getStore().get(i).getStoreNumber().equals(this.pickup.store.getStoreNumber())) {
                            found = true;
                            this.orderLine.store = this.pickup.store;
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

                    // Chosen store not in the reply: orderLine.store is cleared and the switch is
                    // replaced by the change-store link.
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

                        this.views.bopisSwitch.setVisibility(View.GONE);
                        this.views.changeStoreText.setVisibility(View.VISIBLE);
                        this.views.bopisText.setText(R.string.not_available_to_pick_up_at);
                        this.views.changeStoreText.setOnClickListener(this.pickup.clickListener);
                    }
                } else if (StoreManager.getInstance(this.pickup.context).preferredStore != null) {
                    // Preferred store path: the reply entry itself becomes the line's store, and
                    // pickup.pickupStore is left as it was.
                    StoreInfo preferredStore = StoreManager.getInstance(this.pickup.context).preferredStore;
                    boolean found = false;

                    for(int i = 0; i < inventory.getStore().size(); ++i) {
                        if (inventory.getStore().get(i).getStoreNumber().equals(preferredStore.storeNumber)) {
                            found = true;
                            this.orderLine.store = inventory.getStore().get(i);
                            if (this.orderLine.store.getCity().contains(",")) {
                                this.pickup.pickupPersons = Arrays.asList(this.orderLine.store.getCity().split(","));
                                if (this.pickup.pickupPersons != null && this.pickup.pickupPersons.size() > 1 && this.pickup.pickupPersons.get(1) != null && this.pickup.pickupPersons.get(1).equalsIgnoreCase(this.orderLine.store.getState())) {
                                    this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.common_city_state), this.orderLine.store.getCity()));
                                }
                            } else {
                                this.views.bopisCityText.setText(String.format(this.pickup.context.getResources().getString(R.string.pickup_city_state), this.orderLine.store.getCity(), this.orderLine.store.getState()));
                            }

                            this.views.bopisText.setText(R.string.pickup_up_today);
                            break;
                        }
                    }

                    // Not stocked at the preferred store: the city and state come from StoreInfo
                    // fields, and the row shows the unavailable layout.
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
                    // Neither a chosen nor a preferred store: the first reply entry becomes both
                    // the adapter's pickupStore and the line's store.
                    this.pickup.pickupStore = inventory.getStore().get(0);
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
            // Reply with no stores: the label is made visible with the no-nearby-store text, and
            // the switch is unchecked.
            this.views.bopisCityText.setVisibility(View.VISIBLE);
            this.views.bopisSwitch.setChecked(false);
            this.views.bopisCityText.setText(R.string.no_nearby_store_available);
        }
    }

    /**
     * Logs the Retrofit error to Crittercism as handled, then shows the same no-store state, but
     * only while the adapter's context is non-null.
     */
    @Override
    public final void failure(RetrofitError retrofitError) {
        if ((MainActivity)this.pickup.context != null) {
            Crittercism.logHandledException(retrofitError);
            this.views.bopisCityText.setVisibility(View.VISIBLE);
            this.views.bopisSwitch.setChecked(false);
            this.views.bopisCityText.setText(R.string.no_nearby_store_available);
        }
    }
}
