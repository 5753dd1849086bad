/*
 * Holds the views of the pickup-person card that the adapter puts last when the cart has pickup
 * items. Binding fills it from PickupContact's static fields or shows the add prompt.
 */
package app.staples.mobile.cfa.cart;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

final class PickupPersonHolder extends RecyclerView.ViewHolder {

    LinearLayout pickupLayout;
    TextView addPickupText;
    TextView phoneNumber;
    TextView pickupDetails;
    /**
     * Tapping this goes to the adapter's click listener.
     */
    CardView detailsCardView;
    /**
     * Clears the stored contact when tapped; hidden while no contact is set.
     */
    ImageView closeButton;

    PickupPersonHolder(View itemView) {
        super(itemView);
        this.pickupLayout = (LinearLayout) itemView.findViewById(R.id.pickup_person_layout);
        this.addPickupText = (TextView) itemView.findViewById(R.id.add_pickup);
        this.pickupDetails = (TextView) itemView.findViewById(R.id.pickup_person_details);
        this.phoneNumber = (TextView) itemView.findViewById(R.id.phone_number);
        this.detailsCardView = (CardView) itemView.findViewById(R.id.pickup_person_details_cardview);
        this.closeButton = (ImageView) itemView.findViewById(R.id.close_button);
    }
}
