/*
 * Binds a list of Product records to checkable reorder rows in a RecyclerView. onCreateViewHolder
 * inflates a row and wraps it in a TimeToReorderViewHolder. onBindViewHolder fills in the name,
 * image, price and stock state, and ties the row's checked state to the static
 * TimeToReorderFragment.selectedSkus list. Tapping an in-stock row toggles its SKU in that shared
 * list, then notifies the SelectionListener, which the fragment implements to refresh its count
 * and button.
 */
package app.staples.mobile.cfa.orders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.List;

import app.staples.mobile.cfa.util.AppUtils;

public final class TimeToReorderAdapter extends RecyclerView.Adapter {

	private int imageWidth;
	private int imageHeight;

	private Drawable placeholderDrawable;
	private Picasso imageLoader;

	/**
	 * Held by reference as passed to the constructor; getItemCount reads its size.
	 */
	private List<Product> productList;
	SelectionListener listener;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final TimeToReorderViewHolder holder = (TimeToReorderViewHolder) viewHolder;
		final Product product = productList.get(position);
		final String sku = product.getSku();

		
		// Checked state is rebuilt from the shared selection so that a recycled row shows the
		// selection of its new product; SKUs compare ignoring case.
		if (TimeToReorderFragment.selectedSkus != null && TimeToReorderFragment.selectedSkus.size() > 0) {
			holder.checkBox.setChecked(false);
			for (int i = 0; i < TimeToReorderFragment.selectedSkus.size(); i++) {
				if (sku.equalsIgnoreCase(TimeToReorderFragment.selectedSkus.get(i))) {
					holder.checkBox.setChecked(true);
				}
			}
		}
		
		holder.nameText.setText(product.getProductName());
		// Only the first image is used; an empty URL shows the placeholder instead of a Picasso
		// load.
		final String url = product.getImage().get(0).getUrl();
		if (!TextUtils.isEmpty(url)) {
			imageLoader.load(url).placeholder(placeholderDrawable)
						.resize(imageWidth, imageHeight)
						.centerInside().into(holder.imageView, null);
		}else {
			holder.imageView.setImageDrawable(placeholderDrawable);
		}
		
		// Only the first pricing entry feeds the sticker, with its final and list prices parsed
		// into floats by AppUtils.
		Pricing price = null ;
		if(product.getPricing() != null && !product.getPricing().isEmpty())
		{
			price= product.getPricing().get(0);
		}
		
		if (price != null){
			holder.priceSticker.setPricing(AppUtils.parseFloat(price.getFinalPrice()), AppUtils.parseFloat(price.getListPrice()),price.getUnitOfMeasure(), null);
		}
		
		// Rows not reported in stock are dimmed to half alpha, show the out-of-stock label, hide
		// the price and get no click handler, so they cannot be selected.
		if(!AppUtils.parseBoolean(product.isInStock(),false)){
			holder.itemLayout.setAlpha(0.5f);
			holder.outOfStockText.setVisibility(View.VISIBLE);
			holder.priceSticker.setVisibility(View.GONE);
			// Recycled rows must not keep the click handler of an in-stock product
			holder.itemLayout.setOnClickListener(null);
		} else {
			holder.itemLayout.setAlpha(1.0f);
			holder.outOfStockText.setVisibility(View.GONE);
			holder.priceSticker.setVisibility(View.VISIBLE);
			
			// The handler captures this binding's holder and product. A tap flips the checkbox and
			// the SKU in the shared list together, so the visible checks and the list agree.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder.checkBox.isChecked()) {
						holder.checkBox.setChecked(false);
						TimeToReorderFragment.selectedSkus.remove(product.getSku());
					} else {
						holder.checkBox.setChecked(true);
						TimeToReorderFragment.selectedSkus.add(product.getSku());
					}

					// The listener comes from the constructor and may be null.
					if (listener != null) {
						listener.onSelectionChanged();
					}
				}
			});
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_to_reorder_item, parent, false);
		return new TimeToReorderViewHolder(view);
	}

	public TimeToReorderAdapter(Context context, List<Product> list, SelectionListener listener) {
		this.productList = list;
		this.listener = listener;

		imageLoader = Picasso.with(context);

		// Both sizes read the same dimension resource, so images are fitted inside a square box.
		imageWidth = context.getResources().getDimensionPixelSize(R.dimen.recently_ordered_product_width);
		imageHeight = context.getResources().getDimensionPixelSize(R.dimen.recently_ordered_product_width);

		placeholderDrawable = context.getResources().getDrawable(R.drawable.no_photo);
	}

	@Override
	public final int getItemCount() {
		return productList.size();
	}
}
