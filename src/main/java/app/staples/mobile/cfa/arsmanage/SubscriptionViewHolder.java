/*
 * Caches the views of one subscription row so OrdersAdapter can bind image, title, price,
 * frequency, delivery date and the pause/reactivate and cancel buttons without repeated lookups.
 */
package app.staples.mobile.cfa.arsmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.PriceSticker;

public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Back-reference to the adapter that created this holder.
     */
    final OrdersAdapter adapter;
    ImageView itemImage;
    TextView titleView;
    PriceSticker priceSticker;
    TextView unitsFrequencyView;
    TextView statusView;
    TextView nextDeliveryDateView;
    TextView orderStatusView;
    TextView cancelButton;
    TextView pauseReactivateButton;

    /**
     * Finds each child by id in the inflated product layout once per holder; a missing id leaves
     * its field null, and the adapter hides orderStatusView on every bind.
     */
    public SubscriptionViewHolder(OrdersAdapter ordersAdapter, View v) {
        super(v);
        adapter = ordersAdapter;
        itemImage = (ImageView) v.findViewById(R.id.ars_item_image);
        titleView = (TextView) v.findViewById(R.id.ars_item_title);
        priceSticker = (PriceSticker) v.findViewById(R.id.ars_item_pricing);
        unitsFrequencyView = (TextView) v.findViewById(R.id.ars_item_units_frequency);
        nextDeliveryDateView = (TextView) v.findViewById(R.id.ars_item_next_delivery_date);
        statusView = (TextView) v.findViewById(R.id.ars_item_status);
        orderStatusView = (TextView) v.findViewById(R.id.ars_item_order_status);
        pauseReactivateButton = (TextView) v.findViewById(R.id.ars_item_pause_reactivate);
        cancelButton = (TextView) v.findViewById(R.id.ars_item_cancel);
    }
}
