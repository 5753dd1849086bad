/*
 * Holds the rows of the weekly ad list and binds them to views. Each load path turns server
 * records into WeeklyAdItem2 objects, parsing a numeric price where it can and keeping the raw
 * text otherwise, appends them and refreshes the list once. Binding then picks what a row shows
 * from those fields: price or price text, the upcoming badge in sneak-peek mode, and one of the
 * in-store label, the spinner or the add button. Clicks on a row and on its add button go to one
 * shared listener, which finds the item in the view's tag.
 */
package app.staples.mobile.cfa.weeklyad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Data;
import com.talterel.mobile.common.shoplocal.models.DealResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeeklyAdAdapter2 extends RecyclerView.Adapter {
    private static String TAG = WeeklyAdAdapter2.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<WeeklyAdItem2> items;
    private boolean isSneakPeek;
    /**
     * Set by the owning fragment before the first row is created; onCreateViewHolder attaches
     * whatever value it holds at that moment.
     */
    View.OnClickListener itemClickListener;
    /**
     * Loaded once in the constructor and used as the unit for every numerically priced item.
     */
    private String eachUnitLabel;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeeklyAdViewHolder viewHolder = (WeeklyAdViewHolder)holder;
        WeeklyAdItem2 item = this.items.get(position);
        // Both tags carry the item so the click listener can recover it from whichever view was
        // tapped.
        viewHolder.itemView.setTag(item);
        viewHolder.actionView.setTag(item);
        viewHolder.titleView.setText(item.title);
        // priceText is only set when a price did not parse, so finalPrice is then 0 and the branch
        // below hides unitView; that is why unitView need not be cleared here.
        if(item.priceText != null) {
            viewHolder.priceView.setText(item.priceText);
        }
        else {
            viewHolder.priceView.setText(AppUtils.getCurrencyFormat().format(item.finalPrice));
            viewHolder.unitView.setText(item.unit);
        }

        // Zero is also the value left when no numeric price was found, so such rows hide the
        // unit, and hide the price too unless it is kept as text.
        if(item.finalPrice == 0f) {
            viewHolder.priceView.setVisibility(item.priceText != null ? View.VISIBLE : View.GONE);
            viewHolder.unitView.setVisibility(View.GONE);
        }
        else {
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.unitView.setVisibility(View.VISIBLE);
        }
        // A recycled row may still carry the badge from an earlier item, so it is cleared before
        // being added back.
        viewHolder.upcomingIndicator.reset();
        if(this.isSneakPeek) {
            viewHolder.upcomingIndicator.addOversizedIndicator(R.string.indicator_upcoming, R.color.staples_red, 0);
        }

        // The checks run in order: in-store-only wins, then a missing buy link or identifier hides
        // every control, then an add in progress shows the spinner, and only otherwise does the
        // add button appear, and never in sneak-peek mode.
        if(item.inStoreOnly) {
            viewHolder.availabilityView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setVisibility(View.GONE);
            viewHolder.spinnerView.setVisibility(View.GONE);
        }
        else if(item.buyNow == null || item.identifier == null) {
            viewHolder.availabilityView.setVisibility(View.GONE);
            viewHolder.actionView.setVisibility(View.GONE);
            viewHolder.spinnerView.setVisibility(View.GONE);
        }
        else if(item.inCart) {
            viewHolder.availabilityView.setVisibility(View.GONE);
            viewHolder.actionView.setVisibility(View.GONE);
            viewHolder.spinnerView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.availabilityView.setVisibility(View.GONE);
            viewHolder.spinnerView.setVisibility(View.GONE);
            if(this.isSneakPeek) {
                viewHolder.actionView.setVisibility(View.GONE);
            }
            else {
                viewHolder.actionView.setVisibility(View.VISIBLE);
            }
        }

        Picasso.with(this.context).load(item.imageUrl).into(viewHolder.imageView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row and its add button share the listener; it tells them apart by view id.
        View view = this.inflater.inflate(R.layout.weekly_ad_list_item, parent, false);
        WeeklyAdViewHolder viewHolder = new WeeklyAdViewHolder(view);
        view.setOnClickListener(this.itemClickListener);
        viewHolder.actionView.setOnClickListener(this.itemClickListener);
        return viewHolder;
    }

    public WeeklyAdAdapter2(Context context, boolean isSneakPeek) {
        super();
        this.context = context;
        this.isSneakPeek = isSneakPeek;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>();
        this.eachUnitLabel = context.getResources().getString(R.string.each);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Appends rather than replaces: callers clear first when the list should show only the new
     * data. A null list is ignored, and the list is refreshed once after the loop.
     */
    public final void addWeeklyAdItems(List<Data> weeklyAdData) {
        if(weeklyAdData != null) {
            Iterator<Data> iterator = weeklyAdData.iterator();
            while(iterator.hasNext()) {
                Data data = iterator.next();
                WeeklyAdItem2 item = new WeeklyAdItem2();
                item.title = data.getTitle();
                item.description = data.getDescription();
                // An empty description falls back to the title, so the detail screen gets the
                // title instead.
                if(item.description == null || item.description.isEmpty()) {
                    item.description = item.title;
                }

                String temp = data.getRetailerproductcode();
                // An empty code stays null, which bind treats like a missing buy link and so hides
                // the add button.
                if(temp != null && !temp.isEmpty()) {
                    item.identifier = temp;
                }
                String price = data.getPrice();
                if(price != null) {
                    // Example: "$2.99" becomes finalPrice 2.99 with the each label; text without a
                    // leading dollar sign, or one whose rest does not parse as a float, is kept
                    // whole in priceText and finalPrice stays 0.
                    if(price.startsWith("$")) {
                        try {
                            item.finalPrice = Float.parseFloat(price.substring(1));
                            item.unit = this.eachUnitLabel;
                        }
                        catch(NumberFormatException e) {
                            Crittercism.logHandledException(e);
                            item.priceText = price;
                        }
                    }
                    else {
                        item.priceText = price;
                    }
                }
                item.imageUrl = data.getImage();
                item.inStoreOnly = data.getFineprint().contains("In store only");
                item.buyNow = data.getBuynow();
                // An empty buy link is treated as none.
                if(item.buyNow != null && item.buyNow.isEmpty()) {
                    item.buyNow = null;
                }
                this.items.add(item);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Same mapping as addWeeklyAdItems but for deal results, except that the final price is parsed
     * as a bare number with no dollar sign stripped, and the image and fine print come from their
     * own getters.
     */
    public final void addDealResults(List<DealResults> dealResults) {
        if(dealResults != null) {
            Iterator<DealResults> iterator = dealResults.iterator();
            while(iterator.hasNext()) {
                DealResults result = iterator.next();
                WeeklyAdItem2 item = new WeeklyAdItem2();
                item.title = result.getTitle();
                item.description = result.getDescription();
                if(item.description == null || item.description.isEmpty()) {
                    item.description = item.title;
                }

                String sku = result.getSku();
                if(sku != null && !sku.isEmpty()) {
                    item.identifier = sku;
                }
                String finalPrice = result.getFinalPrice();
                if(finalPrice != null) {
                    try {
                        item.finalPrice = Float.parseFloat(finalPrice);
                        item.unit = this.eachUnitLabel;
                    }
                    catch(NumberFormatException e) {
                        Crittercism.logHandledException(e);
                        item.priceText = finalPrice;
                    }
                }

                item.imageUrl = result.getImageLocation();
                item.inStoreOnly = result.getFinePrint().contains("In store only");
                item.buyNow = result.getBuyNow();
                if(item.buyNow != null && item.buyNow.isEmpty()) {
                    item.buyNow = null;
                }
                this.items.add(item);
            }
            this.notifyDataSetChanged();
        }
    }

    public final void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }
}
