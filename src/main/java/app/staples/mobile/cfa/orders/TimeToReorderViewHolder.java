/*
 * Holds the views of one reorder row, looked up once when the row is inflated, so each bind in
 * TimeToReorderAdapter reuses them instead of searching the layout again.
 */
package app.staples.mobile.cfa.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.PriceSticker;

public final class TimeToReorderViewHolder extends RecyclerView.ViewHolder {
	LinearLayout itemLayout;
	CheckBox checkBox;
	TextView nameText;
	ImageView imageView;
	TextView outOfStockText;
	
	/**
	 * Custom widget that the adapter gives the final price, list price and unit of measure, and
	 * hides for rows that are out of stock.
	 */
	PriceSticker priceSticker;

	public TimeToReorderViewHolder(View view) {
		super(view);
		
		itemLayout = (LinearLayout) view.findViewById(R.id.time_to_reorder_item_layout);
		checkBox = (CheckBox) view.findViewById(R.id.product_checkBox);
		nameText = (TextView) view.findViewById(R.id.product_name);
		imageView = (ImageView) view.findViewById(R.id.image_time_to_reorder_item);
		priceSticker = (PriceSticker) view.findViewById(R.id.product_price);
		outOfStockText = (TextView) view.findViewById(R.id.out_of_stock_text);
	}
}
