/*
 * Looks up the views of the alternate pickup person card. The outer layout is hidden when the cart
 * has no pickup items. The details and phone texts show a saved contact or placeholders. The card
 * takes the click, and the close button clears the contact.
 */
package app.staples.mobile.cfa.sku.cart;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

final class PickupPersonViewHolder extends RecyclerView.ViewHolder {

    LinearLayout pickupLayout;
    TextView addPickup;
    TextView pickupDetails;
    TextView phoneNumber;
    CardView detailsCard;
    ImageView closeButton;

    PickupPersonViewHolder(View itemView) {
        super(itemView);
        this.pickupLayout = (LinearLayout) itemView.findViewById(R.id.pickup_person_layout);
        this.addPickup = (TextView) itemView.findViewById(R.id.add_pickup);
        this.pickupDetails = (TextView) itemView.findViewById(R.id.pickup_person_details);
        this.phoneNumber = (TextView) itemView.findViewById(R.id.phone_number);
        this.detailsCard = (CardView) itemView.findViewById(R.id.pickup_person_details_cardview);
        this.closeButton = (ImageView) itemView.findViewById(R.id.close_button);
    }

}
