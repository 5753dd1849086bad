/*
 * Looks up and holds the views of one store row in the store selection list, so the adapter can
 * bind a store without searching the views again. The adapter attaches its click listener to
 * radioButton, distance and storeItem when the holder is created. It then uses the tags on those
 * views to tell which store a click belongs to.
 */
package app.staples.mobile.cfa.sku;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.staples.R;

public final class StoreItemViewHolder extends RecyclerView.ViewHolder {
    RadioButton radioButton;
    TextView cityState;
    TextView street;
    TextView status;
    TextView distance;
    LinearLayout storeItem;
    TextView myStoreIcon;
    TextView availableCount;

    StoreItemViewHolder(View itemView) {
        super(itemView);
        this.cityState = (TextView) itemView.findViewById(R.id.city_state);
        this.street = (TextView) itemView.findViewById(R.id.street);
        this.status = (TextView) itemView.findViewById(R.id.status);
        this.distance = (TextView) itemView.findViewById(R.id.distance);
        this.myStoreIcon = (TextView) itemView.findViewById(R.id.my_store_icon);
        this.radioButton = (RadioButton) itemView.findViewById(R.id.radio_list);
        this.storeItem = (LinearLayout) itemView.findViewById(R.id.store_item);
        this.availableCount = (TextView) itemView.findViewById(R.id.available_count);
    }
}
