package app.staples.mobile.cfa.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;

/**
 * Every layout in ItemType must contain R.id.title, since binding sets its text.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
	TextView titleView;

	CategoryViewHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.title);
	}
}
