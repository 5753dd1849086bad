/*
 * Shows the filters of one group as checkbox rows with a name and a product count, ticking the
 * ones already chosen. setFilters must be called before the list is laid out, because filters
 * starts null and getItemCount reads its size. Chosen filters are looked up in a map keyed by the
 * group title. Each checkbox carries its Filter as a tag, so the shared checked-change listener
 * knows which filter changed.
 */
package app.staples.mobile.cfa.bundle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.staples.R;

import com.talterel.mobile.common.access.channel.model.browse.Filter;

import java.util.HashMap;
import java.util.List;

/**
 * SubCategory Adapter
 */
public final class FilterSubcategoryAdapter extends RecyclerView.Adapter<FilterSubcategoryViewHolder> {
	
	private Context context;

	private List<Filter> filters;
	
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	
	/**
	 * Maps a group title to the filters chosen in that group; setFilters replaces it wholesale, so
	 * it may become null and binding then skips ticking.
	 */
	private HashMap<String, List<Filter>> selectedFilterMap;
	
	private String title;
	
	public FilterSubcategoryAdapter(CompoundButton.OnCheckedChangeListener checkedChangeListener, Context context) {
		this.checkedChangeListener = checkedChangeListener;
		this.context = context;
		this.selectedFilterMap = new HashMap<String, List<Filter>>();
	}
	
	@Override
	public final void onBindViewHolder(FilterSubcategoryViewHolder viewHolder, int pos) {
		Filter filter = filters.get(pos);
		
		if (selectedFilterMap != null) {
			List<Filter> list = selectedFilterMap.get(title);
			
			/*
			 * Clear out the old check
			 */
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			// The listener was detached first, so these calls, which only restore state on a
			// recycled row, never reach the listener as user changes.
			viewHolder.checkBox.setChecked(false);
			
			if (list != null) {
				for (int j = 0; j < list.size(); j++) {
					// Matches by id rather than by object reference; a duplicate id just ticks the
					// same box again.
					if (filter.getId().equals(list.get(j).getId())) {
						viewHolder.checkBox.setChecked(true);
					}
				}
			}
		}
		
		viewHolder.subcategoryCount.setVisibility(View.VISIBLE);
		viewHolder.subcategoryName.setText(filters.get(pos).getName());
		
		// For example, a count of 12 gives "12 " followed by the items string resource.
		String productCount = filters.get(pos).getProductsCount() + " " + context.getResources().getString(R.string.items);
		viewHolder.subcategoryCount.setText(productCount);
		
		viewHolder.checkBox.setTag(filters.get(pos));
		// Reattached last, after the tag is set, so the listener only sees user taps and reads
		// this row's filter.
		viewHolder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
	}
	
	@Override
	public final FilterSubcategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_subcategory_item, viewGroup, false);
		FilterSubcategoryViewHolder vh = new FilterSubcategoryViewHolder(v);
		return vh;
	}
	
	@Override
	public final int getItemCount() {
		return filters.size();
	}
	
	public final void setFilters(HashMap<String, List<Filter>> selectedFilters, List<Filter> filters, String title) {
		this.selectedFilterMap = selectedFilters;
		this.filters = filters;
		this.title = title;
		// Redraws every row, since the list, the selection map and the title can all change at
		// once.
		notifyDataSetChanged();
	}
}
