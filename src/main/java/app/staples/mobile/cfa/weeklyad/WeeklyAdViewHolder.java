/*
 * Caches the child views of one weekly ad row so that the adapter's bind can set text, visibility
 * and images without searching the row again each time it is recycled.
 */
package app.staples.mobile.cfa.weeklyad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;

public final class WeeklyAdViewHolder extends RecyclerView.ViewHolder {
    public TextView availabilityView;
    public TextView priceView;
    public TextView titleView;
    public TextView unitView;
    public IndicatorBlock upcomingIndicator;
    View actionView;
    ImageView imageView;
    View spinnerView;

    public WeeklyAdViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView)itemView.findViewById(R.id.title);
        this.priceView = (TextView)itemView.findViewById(R.id.pricing);
        this.unitView = (TextView)itemView.findViewById(R.id.pricing_unit);
        this.availabilityView = (TextView)itemView.findViewById(R.id.availability);
        this.upcomingIndicator = (IndicatorBlock)itemView.findViewById(R.id.upcoming_indicator);
        this.imageView = (ImageView)itemView.findViewById(R.id.image);
        // The adapter toggles the add button and the spinner so that at most one of them is
        // visible.
        this.actionView = itemView.findViewById(R.id.action);
        this.spinnerView = itemView.findViewById(R.id.whirlie);
    }
}
