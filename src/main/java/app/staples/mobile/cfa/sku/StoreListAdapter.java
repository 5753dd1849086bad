/*
 * Feeds a RecyclerView with a header row followed by one row per store, showing address, distance,
 * opening status, stock count and selection state. Adapter position 0 is the header and position n
 * shows stores[n-1], so every index into stores is shifted by one. Selection lives in the static
 * selectedRadio and selectedPosition, which every instance shares and which binding updates
 * whenever a row's store number matches storeNumber. clickListener is attached only when a row is
 * created, so it must be assigned before rows are first laid out.
 */
package app.staples.mobile.cfa.sku;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.staples.R;
import app.staples.mobile.cfa.store.StoreHours2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Radio button of the last bound row whose store matched storeNumber; being static, it
     * outlives this adapter and is shared with any other instance.
     */
    public static RadioButton selectedRadio = null;
    /**
     * Store number that gets the "my store" icon; it starts empty, so no row shows the icon until
     * it is set.
     */
    String myStoreNumber;
    /**
     * Store number to preselect, compared case-insensitively; null or empty leaves every radio
     * unchecked.
     */
    private String storeNumber;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index into stores, not an adapter position, of the preselected store, written during
     * binding.
     */
    public static int selectedPosition = 0;

    ArrayList<Store2> stores;
    /**
     * The pattern gives one decimal and a literal " mi" suffix, so a distance of 3.46 formats as
     * "3.5 mi".
     */
    private DecimalFormat distanceFormat;

    /**
     * The header uses this type and every other row uses this value plus one.
     */
    private int firstItemViewType = 0;

    View.OnClickListener clickListener;

    public StoreListAdapter(final Context context, String storeNumber) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        stores = new ArrayList<>();
        myStoreNumber = "";
        distanceFormat = new DecimalFormat("0.0 mi");
        this.context = context;
        this.storeNumber = storeNumber;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == firstItemViewType) {
            View view = inflater.inflate(R.layout.store_locator_first_item, parent, false);
            viewHolder = new StoreResultViewHolder(view);
        } else {
            View storeListItem = inflater.inflate(R.layout.store_selector_item, parent, false);
            viewHolder = new StoreItemViewHolder(storeListItem);
            ((StoreItemViewHolder) viewHolder).radioButton.setOnClickListener(clickListener);
            ((StoreItemViewHolder) viewHolder).distance.setOnClickListener(clickListener);
            ((StoreItemViewHolder) viewHolder).storeItem.setOnClickListener(clickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StoreResultViewHolder) {

            StoreResultViewHolder storeResultViewHolder = (StoreResultViewHolder) holder;
            // The count leaves out the header: with 4 stores getItemCount is 5 and the text shows
            // 4.
            storeResultViewHolder.resultCount.setText
                    (String.format(context.getResources().getString(R.string.store_result),
                            (getItemCount() - 1)));
            storeResultViewHolder.filter.setVisibility(View.GONE);

        } else if (holder instanceof StoreItemViewHolder) {

            StoreItemViewHolder itemViewHolder = (StoreItemViewHolder) holder;

            if (stores != null) {
                // Shifts past the header row, so position 1 binds stores[0].
                Store2 store = stores.get(position - 1);

                if (store != null) {
                    // The radio tag is the store's index in stores, the form getStore takes;
                    // storeItem and distance carry the Store2 itself.
                    itemViewHolder.radioButton.setTag(position - 1);
                    if(!TextUtils.isEmpty(storeNumber)) {
                        // The other branches uncheck explicitly, because a recycled row would
                        // otherwise keep the check from the store it showed before.
                        if(storeNumber.equalsIgnoreCase(store.storeNumber)) {
                            itemViewHolder.radioButton.setChecked(true);
                            selectedRadio = itemViewHolder.radioButton;
                            selectedPosition = position - 1;
                        } else {
                            itemViewHolder.radioButton.setChecked(false);
                        }
                    } else {
                        itemViewHolder.radioButton.setChecked(false);
                    }

                    if (!TextUtils.isEmpty(myStoreNumber) &&
                            myStoreNumber.equalsIgnoreCase(store.storeNumber)) {
                        itemViewHolder.myStoreIcon.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.myStoreIcon.setVisibility(View.GONE);
                    }

                    itemViewHolder.storeItem.setTag(store);
                    itemViewHolder.distance.setTag(store);
                    // When the city already ends in ",<state>", the city text is shown alone: city
                    // "Town,ST" with state "ST" splits into ["Town", "ST"] and uses the shorter
                    // format. Parts are not trimmed, so "Town, ST" gives " ST" and falls back to
                    // city plus state.
                    if(store.city.contains(",")) {
                        List<String> cityList = Arrays.asList(store.city.split(","));
                        if(cityList != null && cityList.size() > 1 && cityList.get(1) != null
                                && cityList.get(1).equalsIgnoreCase(store.state)) {
                            itemViewHolder.cityState.setText(String.format(context.getString(R.string
                                            .common_city_state),
                                    store.city));
                        } else {
                            itemViewHolder.cityState.setText(String.format(context.getString(R.string
                                            .city_state),
                                    store.city, store.state));
                        }
                    } else {
                        itemViewHolder.cityState.setText(String.format(context.getString(R.string
                                        .city_state),
                                    store.city, store.state));
                    }

                    itemViewHolder.street.setText(store.address);
                    itemViewHolder.distance.setText(distanceFormat.format(store.distance));

                    if (store.storeHours != null) {

                        // The status is computed from the parsed hours against the clock at bind
                        // time, so it only changes when the row is rebound.
                        ArrayList<StoreHours2> hours = StoreHours2.parseHours(store.storeHours);
                        String status = StoreHours2.getStatusText(itemViewHolder.itemView.getContext
                                        (), hours,
                                System.currentTimeMillis());

                        itemViewHolder.status.setText(status);
                        itemViewHolder.status.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.status.setVisibility(View.GONE);
                    }

                    if (store.inventory != null && store.inventory.size() > 0) {
                        // Only the first inventory entry is used. A quantity such as "12.0" is cut
                        // at the first '.' and parsed as 12. A leading part that is not an integer
                        // makes parseInt throw NumberFormatException, which is not caught here.
                        String quantity = store.inventory.get(0).getQuantity();
                        String[] parts = quantity.split("\\.");
                        int finalQuantity;
                        finalQuantity = Integer.parseInt(parts[0]);

                        // Above 50 a fixed label replaces the number: 75 shows the fifty-plus
                        // text, while exactly 50 still shows the count.
                        if (finalQuantity > 50) {
                            String fiftyPlusQty = context.getResources().getString(R.string.fifty_plus);
                            itemViewHolder.availableCount.setText(fiftyPlusQty);
                        } else {
                            itemViewHolder.availableCount.setText
                                    (String.format(context.getResources().getString(R.string
                                                    .available_count), finalQuantity));
                        }
                        itemViewHolder.availableCount.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.availableCount.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header; a null list gives no items at all, not even the header.
        return (stores != null ? stores.size() + 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? firstItemViewType : firstItemViewType + 1);
    }

    /**
     * position is an index into stores, as kept in the radio tag, not an adapter position. It
     * returns null when the list is null or empty, while an index out of range throws.
     */
    public Store2 getStore(int position) {
        if (stores != null && stores.size() > 0) {
            return stores.get(position);
        }
        return null;
    }

}
