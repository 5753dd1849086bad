/*
 * Reacts to the subscribe toggle for a product item on the sku screen. Checking it disables the
 * pickup switch and relabels and retags the add-to-cart card as subscribe. When
 * ProductItem.sortAscending is set, checking also redraws the price sticker from the fragment's
 * pricingInfo with its last flag true. Unchecking re-enables pickup and restores the go-to-cart or
 * add-to-cart label and tag, depending on whether cartProduct is set. It then resets the sticker
 * pricing.
 */
package app.staples.mobile.cfa.sku;

import android.widget.CompoundButton;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.bundle.ProductItem;

final class ItemSubscribeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SkuFragment skuFragment;
    final MainActivity activity;
    final ProductItem productItem;

    ItemSubscribeCheckedListener(SkuFragment skuFragment, MainActivity mainActivity, ProductItem productItem) {
        this.skuFragment = skuFragment;
        this.activity = mainActivity;
        this.productItem = productItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // pickupSwitch may be absent, so it is null-checked. It is disabled while subscribed,
            // and PickupCheckedListener likewise disables auto-restock while pickup is on.
            if (this.skuFragment.pickupSwitch != null) {
                this.skuFragment.pickupSwitch.setEnabled(false);
            }
            this.skuFragment.addToCartLabel.setText(this.activity.getResources().getString(R.string.subscribe));
            // The tag is set alongside the label, so the card carries the chosen action. Here it
            // is the subscribe string; in the unchecked branch it becomes the identifier or
            // Integer 1.
            this.skuFragment.addToCartCard.setTag(this.activity.getResources().getString(R.string.subscribe));
            if (ProductItem.sortAscending) {
                this.skuFragment.priceSticker.setPricing(this.skuFragment.pricingInfo.finalPrice, this.skuFragment.pricingInfo.listPrice, this.skuFragment.pricingInfo.unit, null, true);
                this.skuFragment.priceSticker.invalidate();
            }
        } else {
            if (this.skuFragment.pickupSwitch != null) {
                this.skuFragment.pickupSwitch.setEnabled(true);
            }
            if (ProductItem.sortAscending) {
                this.skuFragment.priceSticker.setPricing(this.skuFragment.pricingInfo.finalPrice, this.skuFragment.pricingInfo.listPrice, this.skuFragment.pricingInfo.unit, null, false);
                this.skuFragment.priceSticker.invalidate();
            }
            // A non-null cartProduct selects go-to-cart tagged with the identifier. Otherwise the
            // card shows add-to-cart tagged Integer 1, so the tag's type differs between the two
            // states.
            if (this.skuFragment.cartProduct != null) {
                this.skuFragment.addToCartLabel.setText(R.string.go_to_cart);
                this.skuFragment.addToCartCard.setTag(this.skuFragment.identifier);
            } else {
                this.skuFragment.addToCartLabel.setText(R.string.add_to_cart);
                this.skuFragment.addToCartCard.setTag(Integer.valueOf(1));
            }
            if (ProductItem.sortAscending) {
                // This call uses the ProductItem's own prices and the four-argument setPricing
                // overload, after the pricingInfo values were applied above.
                this.skuFragment.priceSticker.setPricing(this.productItem.finalPrice, this.productItem.listPrice, this.productItem.unit, null);
            }
        }
    }
}
