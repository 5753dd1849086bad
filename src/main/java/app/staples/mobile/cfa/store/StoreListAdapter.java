/*
 * Feeds a RecyclerView with store entries, each shown through a StoreViewHolder inflated from the
 * store_item layout. Callers fill the package-visible items list and set onItemClickListener;
 * createViewHolder copies that listener onto each row's views. bindItem tags every clickable view
 * with its StoreInfo, fills the text fields, and shows the detail section only when asked. The
 * RecyclerView binding path always passes collapsed.
 */
package app.staples.mobile.cfa.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TabStopSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StoreListAdapter extends RecyclerView.Adapter {
    private static final String TAG = StoreListAdapter.class.getSimpleName();
    /**
     * The row count and every position lookup come straight from this list, so an out-of-range
     * position throws.
     */
    ArrayList<StoreInfo> items;
    private LayoutInflater inflater;
    private DecimalFormat distanceFormat;
    private Context context;
    /**
     * Must be set before rows are created: it is read only in createViewHolder, so later changes
     * never reach existing rows.
     */
    View.OnClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((StoreViewHolder) viewHolder, getItem(position), false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public StoreListAdapter(Context context) {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<StoreInfo>();
        // The " mi" suffix is literal text, so a distance of 2.37 shows as "2.4 mi" and 0.04 as
        // "0.0 mi".
        distanceFormat = new DecimalFormat("0.0 mi");
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when entries are inserted or removed ahead of
        // it.
        return position;
    }

    public final StoreInfo getItem(int position) {
        return items.get(position);
    }

    public final StoreViewHolder createViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.store_item, parent, false);
        StoreViewHolder viewHolder = new StoreViewHolder(v);

        // One listener serves the row and its three buttons; it tells them apart by the clicked
        // view and reads the store from the tag.
        viewHolder.itemView.setOnClickListener(onItemClickListener);
        viewHolder.callStoreButton.setOnClickListener(onItemClickListener);
        viewHolder.directionsButton.setOnClickListener(onItemClickListener);
        viewHolder.weeklyAdLinkView.setOnClickListener(onItemClickListener);

        return viewHolder;
    }

    public final void bindItem(StoreViewHolder viewHolder, StoreInfo info, boolean expanded) {
        // Every clickable view carries the store it belongs to
        viewHolder.itemView.setTag(info);
        viewHolder.callStoreButton.setTag(info);
        viewHolder.directionsButton.setTag(info);
        viewHolder.weeklyAdLinkView.setTag(info);

        // A null city or street shows as empty text.
        if (info.city != null) {
            viewHolder.cityText.setText(info.city);
        } else {
            viewHolder.cityText.setText("");
        }

        if (info.addressLine1 != null) {
            viewHolder.streetText.setText(info.addressLine1);
        } else {
            viewHolder.streetText.setText("");
        }

        // Distance is shown with one decimal place and no check for missing values.
        viewHolder.distanceText.setText(distanceFormat.format(info.distance));

        // Open status is computed from the clock at bind time, so it only updates when the row is
        // bound again.
        String openTimeString = StoreHours2.getStatusText(viewHolder.itemView.getContext(), info.dayHours, System.currentTimeMillis());
        viewHolder.openTimeText.setText(openTimeString);

        if (expanded) {
            viewHolder.storeDetailLayout.setVisibility(View.VISIBLE);
            // The hash_format string takes the store number as its single format argument.
            viewHolder.storeNumberText.setText(String.format(context.getResources().getString(R.string.hash_format), info.storeNumber));

            // This local shadows the context field for the rest of the branch.
            Context context = viewHolder.itemView.getContext();
            String scheduleString = StoreHours2.describeHours(context, info.dayHours);
            SpannableString scheduleSpannable = new SpannableString(scheduleString);
            int tabStop = context.getResources().getDimensionPixelOffset(R.dimen.store_schedule_tabstop);
            // One tab stop spans the whole text, so the tab-separated columns of every schedule
            // line align at the same pixel offset.
            scheduleSpannable.setSpan(new TabStopSpan.Standard(tabStop), 0, scheduleSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.scheduleText.setText(scheduleSpannable);

            viewHolder.featuresText.setText(info.features);
        } else {
            // GONE removes the detail section's space as well, so collapsed rows keep the short
            // height.
            viewHolder.storeDetailLayout.setVisibility(View.GONE);
        }
    }
}
