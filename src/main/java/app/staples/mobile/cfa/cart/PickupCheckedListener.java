/*
 * Reacts to the in-store pickup switch on a cart row by asking CartManager to move the line
 * between in-store pickup (ISP) and shipping (STA), with the adapter's addToCartListener receiving
 * the result.
 */
package app.staples.mobile.cfa.cart;

import android.widget.CompoundButton;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.analytics.AnalyticsTracker;

final class PickupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CartAdapter pickup;
    final CartProduct orderLine;
    final CartItemHolder views;
    final MainActivity activity;

    PickupCheckedListener(CartAdapter adapter, CartProduct orderLine, CartItemHolder view, MainActivity fsa) {
        this.pickup = adapter;
        this.orderLine = orderLine;
        this.views = view;
        this.activity = fsa;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on needs a store on the line; without one the switch is reset and the
        // store locator is opened.
        if (isChecked) {
            if (this.orderLine.store != null) {
                this.views.bopisCityText.setTextColor(this.pickup.context.getResources().getColor(R.color.staples_united_nations_blue));
                this.activity.showProgressIndicator();
                // The shortfall dialog is shown, but the ISP update still goes ahead. The quantity
                // is truncated to int, so "2.0" appears as 2.
                if (this.orderLine.store.getInventory() != null && this.orderLine.store.getInventory().size() > 0 && this.orderLine.originalQuantity > AppUtils.parseFloat(this.orderLine.store.getInventory().get(0).getQuantity())) {
                    this.activity.showErrorDialog(String.format(this.activity.getResources().getString(R.string.bopis_quantity_not_available), (int)AppUtils.parseFloat(this.orderLine.store.getInventory().get(0).getQuantity()), this.orderLine.store.getCity()), false);
                }

                CartManager.updateItemDeliveryMode(this.orderLine.product.getOrderItemId(), this.orderLine.product.getItemId(), this.orderLine.product.getSku(), this.orderLine.originalQuantity, this.orderLine.store.getStoreNumber(), ProviderType.ISP.toString(), this.pickup.addToCartListener);
                AnalyticsTracker.getInstance().logUserPreferenceEvent(this.activity.getResources().getString(R.string.pickup_today_opt_in));
            } else {
                // Detaching first stops setChecked(false) from calling this method again with
                // isChecked false, which would send a shipping update.
                this.views.bopisSwitch.setOnCheckedChangeListener(null);
                this.views.bopisSwitch.setChecked(false);
                this.views.bopisSwitch.setOnCheckedChangeListener(this);
                this.activity.showStoreLocator();
            }
        } else {
            this.activity.showProgressIndicator();
            // Switching off sends an empty store number with STA mode to return the line to
            // shipping.
            CartManager.updateItemDeliveryMode(this.orderLine.product.getOrderItemId(), this.orderLine.product.getItemId(), this.orderLine.product.getSku(), this.orderLine.originalQuantity, "", ProviderType.STA.toString(), this.pickup.addToCartListener);
        }
    }
}
