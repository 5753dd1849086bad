/*
 * Caches the body, title and remove icon of one tag row; the adapter sets tags on the body and the
 * icon so one click listener can tell sort, filter and Clear all rows apart.
 */
package app.staples.mobile.cfa.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

/**
 * Filter Tag View Holder
 */
public final class FilterTagViewHolder extends RecyclerView.ViewHolder {
	
	LinearLayout tagHolder;

	TextView tagTitle;
	
	/**
	 * Hidden on the Clear all row, which has nothing to remove.
	 */
	ImageView removeTagButton;
	
	public FilterTagViewHolder(View itemView) {
		super(itemView);
		tagHolder = (LinearLayout) itemView.findViewById(R.id.tag_holder);
		tagTitle = (TextView) itemView.findViewById(R.id.filter_tag_title);
		removeTagButton = (ImageView) itemView.findViewById(R.id.remove_tag);
	}
}
