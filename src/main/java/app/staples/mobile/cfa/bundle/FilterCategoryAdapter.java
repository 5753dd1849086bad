/*
 * Feeds a RecyclerView with one row per filter group, showing the group's name and highlighting
 * one selected row. Every row shares the click listener given to the constructor. Each bound row
 * carries its position as a tag, so that listener can tell which group was tapped. filterGroups
 * and selectedPosition are public and are read at bind time; the adapter never changes them itself
 * after construction.
 */
package app.staples.mobile.cfa.bundle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import com.talterel.mobile.common.access.channel.model.browse.FilterGroup;

import java.util.List;

/**
 * Filter Category Adapter
 */
public final class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryViewHolder> {

	private Context context;
	
	private View.OnClickListener clickListener;
	
	public List<FilterGroup> filterGroups;
	
	public int selectedPosition;
	
	public FilterCategoryAdapter(List<FilterGroup> filters, View.OnClickListener clickListener, Context context) {
		this.clickListener = clickListener;
		this.filterGroups = filters;
		this.selectedPosition = 0;
		this.context = context;
	}
	
	@Override
	public final void onBindViewHolder(FilterCategoryViewHolder viewHolder, int pos) {
		viewHolder.categoryName.setText(filterGroups.get(pos).getName());
		// The tag is set again on every bind because recycled rows move to new positions, and a
		// stale tag would report the wrong group.
		viewHolder.categoryHolder.setTag(Integer.valueOf(pos));
		
		// Only the row at selectedPosition (0 at start) gets the blue colour and selected state;
		// the else branch resets recycled rows that were highlighted before.
		if (selectedPosition == pos) {
			viewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.staples_united_nations_blue));
			viewHolder.categoryHolder.setSelected(true);
		} else {
			viewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.staples_black));
			viewHolder.categoryHolder.setSelected(false);
		}
	}

	@Override
	public final FilterCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_category_item, viewGroup, false);
		FilterCategoryViewHolder vh = new FilterCategoryViewHolder(v);
		// The listener is attached once per holder, not once per bind; the position tag set in
		// onBindViewHolder tells it which row was tapped.
		vh.categoryHolder.setOnClickListener(clickListener);
		return vh;
	}
	
	@Override
	public final int getItemCount() {
		return filterGroups.size();
	}
}
