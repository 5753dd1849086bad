/*
 * Caches the name label, the count label and the checkbox of one filter row; the fields are
 * package-private, so the adapter in this package fills them during binding.
 */
package app.staples.mobile.cfa.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.staples.R;

/**
 * Filter Sub-Category View Holder
 */
public final class FilterSubcategoryViewHolder extends RecyclerView.ViewHolder {
	
	TextView subcategoryName;
	
	TextView subcategoryCount;
	
	CheckBox checkBox;
	
	public FilterSubcategoryViewHolder(View itemView) {
		super(itemView);
		
		subcategoryName = (TextView) itemView.findViewById(R.id.subcategory_name);
		subcategoryCount = (TextView) itemView.findViewById(R.id.subcategory_count);
		// The adapter sets this checkbox's tag to the row's Filter.
		checkBox = (CheckBox) itemView.findViewById(R.id.checkBoxMark);
	}
}
