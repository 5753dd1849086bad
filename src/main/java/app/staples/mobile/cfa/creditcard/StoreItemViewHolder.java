/*
 * Caches the views of one store row, found once when the row is inflated: city and state, street,
 * open status, distance, a my-store marker, a radio button and the row layout.
 */
package app.staples.mobile.cfa.creditcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.staples.R;

public final class StoreItemViewHolder extends RecyclerView.ViewHolder {

    StoreItemViewHolder(final View view) {
        super(view);
        cityState = (TextView) view.findViewById(R.id.city_state);
        street = (TextView) view.findViewById(R.id.street);
        status = (TextView) view.findViewById(R.id.status);
        distance = (TextView) view.findViewById(R.id.distance);
        myStoreIcon = (TextView) view.findViewById(R.id.my_store_icon);
        // The radio button, distance text and row layout are the views StoreSelectorAdapter makes
        // clickable and tags with the row's store.
        radioButton = (RadioButton) view.findViewById(R.id.radio_list);
        storeItem = (LinearLayout) view.findViewById(R.id.store_item);
    }

    TextView status;

    TextView cityState;

    TextView street;

    TextView distance;

    TextView myStoreIcon;

    RadioButton radioButton;

    LinearLayout storeItem;
}
