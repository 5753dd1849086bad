/*
 * Feeds a RecyclerView one header row followed by one row per entry in stores, so adapter position
 * p shows stores index p - 1. onCreateViewHolder picks the holder type from getItemViewType and
 * wires the shared clickListener. onBindViewHolder writes the store count into the header, and
 * address, distance, open status and radio state into each store row. storeNumber and
 * selectedStore are read on every bind to decide which row is marked and checked.
 */
package app.staples.mobile.cfa.creditcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import app.staples.mobile.cfa.store.StoreHours2;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.channel.model.storesearch.StoreHours;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class StoreSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android
     * .view.ViewGroup, int)
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == firstItemViewType) {
            final View view = inflater.inflate(R.layout.store_locator_first_item, parent, false);
            final FirstItemViewHolder firstItemViewHolder = new FirstItemViewHolder(view);
            // Listeners are attached only when a holder is created, so clickListener must be
            // assigned before rows are first built; of these views only the radio button gets it
            // again on each bind.
            firstItemViewHolder.filterButton.setOnClickListener(clickListener);
            return firstItemViewHolder;
        } else {
            final View view = inflater.inflate(R.layout.store_selector_item, parent, false);
            final StoreItemViewHolder storeItemViewHolder = new StoreItemViewHolder(view);
            storeItemViewHolder.radioButton.setOnClickListener(clickListener);
            storeItemViewHolder.distance.setOnClickListener(clickListener);
            storeItemViewHolder.storeItem.setOnClickListener(clickListener);
            return storeItemViewHolder;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android
     * .support.v7.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The header count leaves out the header itself: with 5 stores getItemCount() is 6 and the
        // string receives 5.
        if (holder instanceof FirstItemViewHolder) {
            ((FirstItemViewHolder) holder).resultCount.setText(String.format(context.getResources()
                    .getString(R.string.store_result), getItemCount() - 1));
        } else if (holder instanceof StoreItemViewHolder) {
            final StoreItemViewHolder storeItemViewHolder = (StoreItemViewHolder) holder;
            if (stores != null) {
                // Store rows start at position 1, hence the offset; a null entry skips binding and
                // leaves the row's views as they were.
                final StoreInfo store = stores.get(position - 1);
                if (store != null) {
                    // The my-store marker follows storeNumber alone; the radio state set here is
                    // overwritten by the block below.
                    if (storeNumber != null && storeNumber.equalsIgnoreCase(store.storeNumber)) {
                        storeItemViewHolder.myStoreIcon.setVisibility(View.VISIBLE);
                        storeItemViewHolder.radioButton.setChecked(true);
                    } else {
                        storeItemViewHolder.myStoreIcon.setVisibility(View.GONE);
                        storeItemViewHolder.radioButton.setChecked(false);
                    }
                    storeItemViewHolder.radioButton.setOnClickListener(null);
                    // A row matching selectedStore is checked; with nothing selected, the row
                    // matching storeNumber is checked instead; all other rows are unchecked, which
                    // also clears a check left on a recycled row.
                    if (selectedStore != null && selectedStore.storeNumber.equalsIgnoreCase(store.storeNumber)) {
                        storeItemViewHolder.radioButton.setChecked(true);
                    } else if (storeNumber != null && storeNumber.equalsIgnoreCase(store.storeNumber)
                            && selectedStore == null) {
                        storeItemViewHolder.radioButton.setChecked(true);
                    } else {
                        storeItemViewHolder.radioButton.setChecked(false);
                    }
                    storeItemViewHolder.radioButton.setOnClickListener(clickListener);
                    // The same StoreInfo is tagged on all three clickable views, so the shared
                    // listener can recover the row's store from whichever view it receives.
                    storeItemViewHolder.radioButton.setTag(store);
                    storeItemViewHolder.storeItem.setTag(store);
                    storeItemViewHolder.distance.setTag(store);
                    storeItemViewHolder.cityState.setText(String.format(
                            context.getString(R.string.city_state), store.city, store.state));
                    storeItemViewHolder.street.setText(store.addressLine1);
                    // The pattern keeps one decimal and the literal suffix: 3.46 prints as "3.5
                    // mi".
                    storeItemViewHolder.distance.setText(distanceFormat.format(store.distance));

                    final List<StoreHours> storeHours = store.storeHours;
                    // Open status is worked out from the clock at bind time and refreshes only
                    // when the row is bound again.
                    storeItemViewHolder.status.setText(StoreHours2.getStatusText(context,
                            AppUtils.toDayHours(storeHours), System.currentTimeMillis()));
                }
            }
        }
    }

    private LayoutInflater inflater;

    private Context context;

    ArrayList<StoreInfo> stores;

    private final DecimalFormat distanceFormat;

    private int firstItemViewType = 0;

    String storeNumber;

    StoreInfo selectedStore;

    View.OnClickListener clickListener;

    public StoreSelectorAdapter(final Context context) {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        stores = new ArrayList<StoreInfo>();
        storeNumber = "";
        distanceFormat = new DecimalFormat("0.0 mi");
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v7.widget.RecyclerView.Adapter#getItemViewType(int)
     */
    @Override
    public final int getItemViewType(final int position) {
        return position == 0 ? firstItemViewType : firstItemViewType + 1;
    }

    public final void addStore(final StoreInfo store) {
        stores.add(store);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public final int getItemCount() {
        // A null stores list yields no rows at all, not even the header.
        return stores != null ? stores.size() + 1 : 0;
    }

    public final StoreInfo getStore(final int position) {
        // Indexes stores directly, without the header offset, so callers holding an adapter
        // position must subtract 1.
        return stores.get(position);
    }

}
