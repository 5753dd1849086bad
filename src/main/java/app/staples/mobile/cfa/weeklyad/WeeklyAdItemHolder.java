/*
 * Finds the views of one weekly ad listing row once, so WeeklyAdAdapter can bind the title, price,
 * availability, upcoming indicator, image and add-to-cart controls without repeated lookups.
 */
package app.staples.mobile.cfa.weeklyad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;

/**
 * Holder for each item in the weekly ad list.
 */
public final class WeeklyAdItemHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView priceView;
    public TextView priceUnitView;
    public TextView availabilityView;
    public IndicatorBlock upcomingIndicator;
    ImageView imageView;
    View actionButton;
    View spinner;


    public WeeklyAdItemHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
        priceView = (TextView) view.findViewById(R.id.pricing);
        priceUnitView = (TextView) view.findViewById(R.id.pricing_unit);
        availabilityView = (TextView) view.findViewById(R.id.availability);
        upcomingIndicator = (IndicatorBlock) view.findViewById(R.id.upcoming_indicator);
        imageView = (ImageView) view.findViewById(R.id.image);
        // actionButton, spinner and availabilityView share one slot; WeeklyAdAdapter shows at most
        // one of them per row.
        actionButton = view.findViewById(R.id.action);
        spinner = view.findViewById(R.id.whirlie);
    }
}
