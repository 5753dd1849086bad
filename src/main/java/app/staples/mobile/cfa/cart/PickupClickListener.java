/*
 * Click handler that resets a pickup-person row to the adapter's placeholder texts, hides its
 * close button and clears the static PickupContact fields, so later readers of PickupContact find
 * no contact.
 */
package app.staples.mobile.cfa.cart;

import android.view.View;

final class PickupClickListener implements View.OnClickListener {
    final CartAdapter pickup;
    final PickupPersonHolder views;

    PickupClickListener(CartAdapter adapter, PickupPersonHolder holder) {
        this.pickup = adapter;
        this.views = holder;
    }

    @Override
    public final void onClick(View view) {
        this.views.pickupDetails.setText(this.pickup.pickupPersonText);
        this.views.phoneNumber.setText(this.pickup.addPlusText);
        this.views.closeButton.setVisibility(View.GONE);
        // Forget the previously entered pickup contact
        PickupContact.firstName = null;
        PickupContact.lastName = null;
        PickupContact.phoneNumber = null;
        PickupContact.email = null;
    }
}
