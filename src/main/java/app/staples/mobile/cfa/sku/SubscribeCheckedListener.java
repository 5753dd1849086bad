/*
 * Switches the sku screen between subscribing and normal purchase. Checking disables the pickup
 * switch and, when ProductItem.sortAscending is on, redraws the price sticker from pricingInfo
 * with its flag set. It also makes the add-to-cart card show and carry the subscribe string.
 * Unchecking re-enables pickup and redraws the sticker with the flag cleared. It then restores
 * either the go-to-cart label with the identifier tag or the add-to-cart label with an Integer 1
 * tag.
 */
package app.staples.mobile.cfa.sku;

import android.widget.CompoundButton;

import app.staples.R;
import app.staples.mobile.cfa.bundle.ProductItem;

final class SubscribeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SkuFragment skuFragment;

    SubscribeCheckedListener(SkuFragment skuFragment) {
        this.skuFragment = skuFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (this.skuFragment.pickupSwitch != null) {
                this.skuFragment.pickupSwitch.setEnabled(false);
            }
            if (ProductItem.sortAscending) {
                this.skuFragment.priceSticker.setPricing(this.skuFragment.pricingInfo.finalPrice, this.skuFragment.pricingInfo.listPrice, this.skuFragment.pricingInfo.unit, null, true);
                this.skuFragment.priceSticker.invalidate();
            }
            this.skuFragment.addToCartLabel.setText(this.skuFragment.mainActivity.getResources().getString(R.string.subscribe));
            this.skuFragment.addToCartCard.setTag(this.skuFragment.mainActivity.getResources().getString(R.string.subscribe));
            // The return keeps the checked path from reaching the restore steps below.
            return;
        }
        if (this.skuFragment.pickupSwitch != null) {
            this.skuFragment.pickupSwitch.setEnabled(true);
        }
        if (ProductItem.sortAscending) {
            this.skuFragment.priceSticker.setPricing(this.skuFragment.pricingInfo.finalPrice, this.skuFragment.pricingInfo.listPrice, this.skuFragment.pricingInfo.unit, null, false);
            this.skuFragment.priceSticker.invalidate();
        }

        // A non-null cartProduct selects go-to-cart tagged with the identifier; otherwise the tag
        // becomes Integer 1, so the tag's type depends on the branch.
        if (this.skuFragment.cartProduct != null) {
            this.skuFragment.addToCartLabel.setText(R.string.go_to_cart);
            this.skuFragment.addToCartCard.setTag(this.skuFragment.identifier);
        } else {
            this.skuFragment.addToCartLabel.setText(R.string.add_to_cart);
            this.skuFragment.addToCartCard.setTag(Integer.valueOf(1));
        }
    }
}
