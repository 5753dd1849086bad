/*
 * Handles the pick-up-today switch on the sku screen. Checking it picks a store, copying the
 * fragment's found store into StoreSelectorFragment.selectedStore, and compares the requested
 * quantity with that store's first inventory record. Too few units reverts the switch and shows a
 * message. Otherwise auto-restock is disabled, the price sticker may be redrawn, tracking is sent
 * and the fragment is marked pickup-only. Without a matched store the user is asked to select one,
 * and unchecking reverses the auto-restock, pickup flag, sticker and label changes.
 */
package app.staples.mobile.cfa.sku;

import android.widget.CompoundButton;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.QuantityEditor;

import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.inventory.Inventory;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

final class PickupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Product product;
    final int textColor;
    final SkuFragment fragment;
    final MainActivity activity;

    PickupCheckedListener(SkuFragment fragment, MainActivity activity, Product product, int textColor) {
        this.fragment = fragment;
        this.activity = activity;
        this.product = product;
        this.textColor = textColor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if(isChecked) {
            // The requested quantity is read from the quantity editor at the moment the switch is
            // turned on.
            int quantity = ((QuantityEditor)fragment.summaryWrapper.findViewById(R.id.quantity)).getQuantity();
            // A store found for pickup becomes the StoreSelectorFragment selection, which is a
            // static field and so is shared beyond this fragment.
            if(fragment.pickupStoreFound && fragment.selectedStore != null) {
                StoreSelectorFragment.selectedStore = fragment.selectedStore;
            }
            // Pickup needs both a selected store and storeInventoryMatched. If either is missing,
            // the code falls through to the select-store message below.
            if(StoreSelectorFragment.selectedStore != null && fragment.storeInventoryMatched) {
                // If the store has no inventory records, the switch stays on but nothing else
                // changes, because the return after this block is reached.
                if(StoreSelectorFragment.selectedStore.getInventory() != null && StoreSelectorFragment.selectedStore.getInventory().size() > 0) {
                    Inventory inventory = StoreSelectorFragment.selectedStore.getInventory().get(0);
                    // Refuse pickup when the store holds fewer items than requested
                    if(inventory != null && quantity > AppUtils.parseFloat(inventory.getQuantity())) {
                        // For example, a request of 5 against an inventory quantity of "3.0" shows
                        // the message with 3 and the store city, then unchecks the switch.
                        // setChecked(false) calls this listener again with isChecked false, which
                        // restores the unchecked state.
                        activity.showMessage(String.format(fragment.getResources().getString(R.string.bopis_quantity_not_available), Integer.valueOf(((int)(AppUtils.parseFloat(inventory.getQuantity())))), StoreSelectorFragment.selectedStore.getCity()), false);
                        fragment.pickupSwitch.setChecked(false);
                        return;
                    }

                    if(fragment.autoRestockSwitch != null) {
                        fragment.autoRestockSwitch.setEnabled(false);
                    }

                    // The sticker is redrawn only when preferred savings are shown and more than
                    // one pricing exists. With a positive rebate the shown price is finalPrice
                    // plus rebateAmount, marked "*"; for example, 8.99 plus 2.00 shows 10.99*.
                    if(fragment.showPreferredSavings && fragment.pricings != null && fragment.pricings.size() > 1 && fragment.pricingInfo != null) {
                        if(fragment.pricingInfo.rebateAmount > 0f) {
                            fragment.priceSticker.setPricing(fragment.pricingInfo.finalPrice + fragment.pricingInfo.rebateAmount, fragment.pricingInfo.listPrice, fragment.pricingInfo.unit, "*", true);
                            fragment.priceSticker.invalidate();
                        }
                        else {
                            fragment.priceSticker.setPricing(fragment.pricingInfo.finalPrice, fragment.pricingInfo.listPrice, fragment.pricingInfo.unit, null, true);
                            fragment.priceSticker.invalidate();
                        }
                    }

                    if(fragment.selectedStore == null && StoreSelectorFragment.selectedStore == null) {
                        Tracker.getInstance().trackActionForBopisSkuOutOfStock(this.product.getSku());
                    }

                    Tracker.getInstance().trackActionForBopisSku(this.product.getSku());
                    // pickupOnly marks the fragment as being in pickup mode; it is cleared when
                    // the switch is turned off.
                    fragment.pickupOnly = true;
                    fragment.storeCityText.setTextColor(textColor);
                    // Only the label changes here; unlike the subscribe listeners, the card's tag
                    // is left as it was.
                    if(fragment.cartProduct != null) {
                        fragment.addToCartLabel.setText(R.string.go_to_cart);
                    }
                    else {
                        fragment.addToCartLabel.setText(activity.getResources().getString(R.string.pick_up_today));
                    }

                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logUserPreferenceEvent(activity.getResources().getString(R.string.pickup_today_opt_in));
                }

                return;
            }

            activity.showMessage(R.string.select_store, false);
            return;
        }

        // Unchecking undoes the checked path. Auto-restock is re-enabled and pickupOnly is cleared
        // before the sticker is redrawn with its last flag false, using the same rebate rule as
        // above.
        if(fragment.autoRestockSwitch != null) {
            fragment.autoRestockSwitch.setEnabled(true);
        }

        fragment.pickupOnly = false;
        if(fragment.showPreferredSavings && fragment.pricings != null && fragment.pricings.size() > 1 && fragment.pricingInfo != null) {
            if(fragment.pricingInfo.rebateAmount > 0f) {
                fragment.priceSticker.setPricing(fragment.pricingInfo.finalPrice + fragment.pricingInfo.rebateAmount, fragment.pricingInfo.listPrice, fragment.pricingInfo.unit, "*", false);
                fragment.priceSticker.invalidate();
            }
            else {
                fragment.priceSticker.setPricing(fragment.pricingInfo.finalPrice, fragment.pricingInfo.listPrice, fragment.pricingInfo.unit, null, false);
                fragment.priceSticker.invalidate();
            }
        }

        // A product already held as cartProduct keeps the go-to-cart label; otherwise the label
        // returns to add-to-cart.
        if(fragment.cartProduct != null) {
            fragment.addToCartLabel.setText(R.string.go_to_cart);
            return;
        }

        fragment.addToCartLabel.setText(R.string.add_to_cart);
    }
}
