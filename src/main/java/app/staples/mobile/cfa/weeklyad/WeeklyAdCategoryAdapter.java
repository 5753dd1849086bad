/*
 * Shows the weekly ad categories with title, listing count and image, and opens
 * WeeklyAdListFragment when one is tapped. addCategories appends results and keeps categoryTreeIds
 * and titles in step with categories, so index i names the same category in all three lists. A tap
 * passes both whole lists plus the tapped index as the tab, and reads storeId and isSneakPeek at
 * that moment.
 */
package app.staples.mobile.cfa.weeklyad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.shoplocal.models.CategoryResults;

import java.util.ArrayList;
import java.util.List;

public final class WeeklyAdCategoryAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Parallel to categoryTreeIds and titles, and only ever appended to.
     */
    ArrayList<CategoryResults> categories;
    private LayoutInflater inflater;
    private Drawable placeholderDrawable;
    boolean isSneakPeek = false;
    String storeId;
    ArrayList<String> categoryTreeIds;
    ArrayList<String> titles;


    public WeeklyAdCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.categories = new ArrayList<>();
        this.categoryTreeIds = new ArrayList<>();
        this.titles = new ArrayList<>();

        // Used when a category has no image location.
        this.placeholderDrawable = context.getResources().getDrawable(R.drawable.no_photo);
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_weekly_ad_category, parent, false);
        WeeklyAdCategoryHolder holder = new WeeklyAdCategoryHolder(view);
        // storeId is read at tap time, so taps work once it is set; while it is null a tap does
        // nothing.
        holder.listener = new CategoryClickListener() {

            @Override
            public void onCategoryClick(final int index) {
                if (storeId != null) {
                    WeeklyAdListFragment fragment = new WeeklyAdListFragment();
                    Bundle args = new Bundle();
                    args.putString("storeid", storeId);
                    args.putStringArrayList("categoryTreeIds", categoryTreeIds);
                    args.putStringArrayList("titles", titles);
                    // The adapter position is the tab index, and it matches the indexes into
                    // categoryTreeIds and titles.
                    args.putInt("tabIndex", index);
                    args.putBoolean("isSneakPeek", isSneakPeek);
                    fragment.setArguments(args);
                    ((MainActivity) context).selectFragment(
                            "027", fragment, TransitionAnimation.RIGHT);
                }
            }
        };
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeeklyAdCategoryHolder weeklyAdHolder = (WeeklyAdCategoryHolder) holder;
        CategoryResults item = categories.get(position);

        weeklyAdHolder.titleView.setText(item.getPreferredDescription());
        weeklyAdHolder.countView.setText(String.valueOf(item.getListingCount()));

        // A null or empty location gets the placeholder, which also replaces any image left in a
        // recycled view.
        if (!TextUtils.isEmpty(item.getCategoryTreeImageLocation())) {
            Picasso.with(context)
                    .load(item.getCategoryTreeImageLocation())
                    .noFade()
                    .into(weeklyAdHolder.imageView, null);
        } else {
            weeklyAdHolder.imageView.setImageDrawable(placeholderDrawable);
        }
    }

    /**
     * Adds new items to the categories.
     */
    public final void addCategories(List<CategoryResults> newCategories) {
        if (newCategories != null) {
            categories.addAll(newCategories);
            for(CategoryResults item : newCategories) {
                // The numeric id is stored as a string so the list fits into the bundle.
                categoryTreeIds.add(String.valueOf(item.getId()));
                titles.add(item.getPreferredDescription());
            }
            notifyDataSetChanged();
        }
    }


}
