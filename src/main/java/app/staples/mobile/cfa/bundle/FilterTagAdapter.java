/*
 * Lays out a strip of tags for the current sort and the selected filters: an optional sort tag
 * first, one tag per filter, then a Clear all tag. setFilters must be called before the strip is
 * shown, because sortOption starts null and both binding and counting read sortOption.sortCode.
 * One click listener serves the remove icon and the body of every row. The tags on those views
 * tell it whether a row is the sort tag, a filter or Clear all.
 */
package app.staples.mobile.cfa.bundle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import com.talterel.mobile.common.access.channel.model.browse.Filter;

import java.util.ArrayList;

/**
 * Filter Tag Adapter
 */
public final class FilterTagAdapter extends RecyclerView.Adapter<FilterTagViewHolder> {
	
	private String clearAllLabel;
	
	private final int viewTypeClearAll = 2;
	
	private final int viewTypeFilter = 1;
	
	private ArrayList<Filter> selectedFilters;
	
	private SortOption sortOption;
	
	private Context context;
	
	private View.OnClickListener clickListener;
	
	public FilterTagAdapter(View.OnClickListener clickListener, Context context) {
		this.clickListener = clickListener;
		this.context = context;
		this.selectedFilters = new ArrayList<Filter>();
		this.clearAllLabel = context.getString(R.string.clear_all);
	}

	@Override
	public final void onBindViewHolder(FilterTagViewHolder viewHolder, int pos) {
		viewHolder.removeTagButton.setVisibility(View.VISIBLE);
		viewHolder.tagTitle.setTextColor(context.getResources().getColor(R.color.staples_dark_666666_shade));
		viewHolder.tagTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// Resets values that a recycled row may have kept; only the Clear all row replaces this 0
		// with the label string.
		viewHolder.tagHolder.setTag(Integer.valueOf(0));
		
		// A sort tag shifts filters down by one. Example: a sort plus 2 filters gives 4 rows, with
		// the sort at 0, filters at 1 and 2, and Clear all at 3.
		if (sortOption.sortCode != null) {
			if (pos == 0) { // sort tag
				viewHolder.tagTitle.setText(sortOption.description);
				viewHolder.tagTitle.setCompoundDrawablePadding(10);
				viewHolder.tagTitle.setCompoundDrawablesWithIntrinsicBounds(sortOption.icon, 0, 0, 0);
				viewHolder.removeTagButton.setTag(Integer.valueOf(1)); // non-null tag marks the sort tag
			}
			else if (pos == selectedFilters.size() + 1) { // Clear all tag
				viewHolder.removeTagButton.setVisibility(View.GONE);
				viewHolder.tagTitle.setText(clearAllLabel);
				viewHolder.tagTitle.setTextColor(context.getResources().getColor(R.color.staples_united_nations_blue));
				viewHolder.tagHolder.setTag(clearAllLabel);
			}
			else { // filter tag
				viewHolder.tagTitle.setText(selectedFilters.get(pos - 1).getName());
				// The remove icon carries the Filter itself, so the listener knows which filter to
				// drop.
				viewHolder.removeTagButton.setTag(selectedFilters.get(pos - 1));
			}
		}
		else {
			// With no sort tag, 2 filters sit at rows 0 and 1 and Clear all sits at row 2.
			if (pos == selectedFilters.size()) { // Clear all tag
				viewHolder.removeTagButton.setVisibility(View.GONE);
				viewHolder.tagTitle.setText(clearAllLabel);
				viewHolder.tagTitle.setTextColor(context.getResources().getColor(R.color.staples_united_nations_blue));
				viewHolder.tagHolder.setTag(clearAllLabel);
			}
			else { // filter tag
				viewHolder.tagTitle.setText(selectedFilters.get(pos).getName());
				viewHolder.removeTagButton.setTag(selectedFilters.get(pos));
			}
		}
	}

	@Override
	public final FilterTagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_tag_item, viewGroup, false);
		FilterTagViewHolder vh = new FilterTagViewHolder(v);
		vh.removeTagButton.setOnClickListener(clickListener);
		vh.tagHolder.setOnClickListener(clickListener);
		return vh;
	}
	
	@Override
	public final int getItemCount() {
		// Example: with no filters and a sort code there are 2 rows, the sort tag and Clear all;
		// with no filters and no sort code the count is 0 and the strip is empty.
		int count = 0;
		if (selectedFilters != null && selectedFilters.size() > 0) {
			if (sortOption.sortCode != null) {
				count = selectedFilters.size() + 2;
			}
			else {
				count = selectedFilters.size() + 1;
			}
		} else {
			if (sortOption.sortCode != null) {
				count = 2;
			}
		}
		return count;
	}
	
	/**
	 * Stores the list reference and the option without calling notifyDataSetChanged, so no redraw
	 * happens here.
	 */
	public final void setFilters(ArrayList<Filter> filters, SortOption sortOption) {
		this.selectedFilters = filters;
		this.sortOption = sortOption;
	}
	
	public final void reset() {
		// Empties the list passed to setFilters in place, so the caller's list empties too;
		// BEST_MATCH's null sortCode then removes the sort tag.
		selectedFilters.clear();
		sortOption = SortOption.BEST_MATCH;
	}
	
}
