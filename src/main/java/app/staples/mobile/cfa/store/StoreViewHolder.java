/*
 * Holds the views of one store_item row, looked up once by id when the row is inflated, so the
 * adapter binds data and wires clicks without searching again.
 */
package app.staples.mobile.cfa.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;

public final class StoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept as plain View because only click listeners and tags are set on them.
     */
    View callStoreButton;
    View directionsButton;
    TextView cityText;
    TextView streetText;
    TextView weeklyAdLinkView;
    TextView distanceText;
    TextView openTimeText;

    // Detail View
    View storeDetailLayout;
    TextView storeNumberText;
    TextView scheduleText;
    TextView featuresText;

    StoreViewHolder(View v) {
        super(v);
        cityText = (TextView) v.findViewById(R.id.city);
        streetText = (TextView) v.findViewById(R.id.street);
        weeklyAdLinkView = (TextView) v.findViewById(R.id.weekly_ad_link);
        distanceText = (TextView) v.findViewById(R.id.distance);
        openTimeText = (TextView) v.findViewById(R.id.open_time);

        callStoreButton = v.findViewById(R.id.call_store);
        directionsButton = v.findViewById(R.id.directions);
        // Shown or hidden as a whole by the adapter, depending on whether the row is expanded.
        storeDetailLayout = v.findViewById(R.id.store_detail_layout);
        storeNumberText = (TextView) v.findViewById(R.id.store_number);
        scheduleText = (TextView) v.findViewById(R.id.store_schedule);
        featuresText = (TextView) v.findViewById(R.id.store_features);
    }
}
