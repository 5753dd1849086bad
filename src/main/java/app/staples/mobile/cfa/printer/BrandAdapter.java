/*
 * Feeds a RecyclerView with brand logo tiles. The constructor copies the given brand list, and
 * each new view holder gets the shared click listener once. Each bind tags the tile layout with
 * the brand's identifier, so the listener can tell which brand was tapped.
 */
package app.staples.mobile.cfa.printer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to support RecyclerView for showing list of available printer brand icons.
 */
public final class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;
    private List<BrandItem> brands;

    public BrandAdapter(final Context mContext, final List<BrandItem> brandItems, final View.OnClickListener listener) {
        context = mContext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        brands = new ArrayList<BrandItem>();
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        brands.addAll(brandItems);
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final View view = inflater.inflate(R.layout.printer_brand_item, parent, false);
        final BrandViewHolder viewHolder = new BrandViewHolder(view);
        // The listener is attached once per holder; recycling changes only the tag and image.
        viewHolder.brandLayout.setOnClickListener(clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BrandViewHolder viewHolder = (BrandViewHolder) holder;

        final BrandItem brandItem = brands.get(position);
        // Rebound every time, so a recycled tile reports the brand it now shows.
        viewHolder.brandLayout.setTag(brandItem.identifier);
        viewHolder.brandImage.setImageResource(brandItem.logo);
    }

}
