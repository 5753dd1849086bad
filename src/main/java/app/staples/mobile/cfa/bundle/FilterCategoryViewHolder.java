/*
 * Holds the row container and name label of one filter-group row, looked up once from the inflated
 * layout so the adapter can rebind them cheaply.
 */
package app.staples.mobile.cfa.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

/**
 * Filter Category View Holder
 */
public final class FilterCategoryViewHolder extends RecyclerView.ViewHolder {
	
	/**
	 * Public and clickable; its tag holds the bound row position.
	 */
	public LinearLayout categoryHolder;
	
	TextView categoryName;
	
	public FilterCategoryViewHolder(View itemView) {
		super(itemView);
		categoryHolder = (LinearLayout) itemView.findViewById(R.id.category_holder);
		categoryName = (TextView) itemView.findViewById(R.id.category_name);
	}
	
}
