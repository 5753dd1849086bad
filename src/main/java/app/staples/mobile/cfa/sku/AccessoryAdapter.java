/*
 * Adapts a list of products to a RecyclerView of accessory cards, each showing its first image,
 * its name and its price. Each view gets the click listener once, when its holder is built, and
 * each bind tags the view with its product so the listener can tell which one was clicked.
 */
package app.staples.mobile.cfa.sku;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.PriceSticker;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;

import java.util.List;

/**
 * Horizontal row of accessories on the details page. Each row is tagged with its product and
 * clicks go to clickListener, which opens that product.
 */
public class AccessoryAdapter extends RecyclerView.Adapter<AccessoryAdapter.AccessoryHolder> {
	private LayoutInflater inflater;
	private Picasso imageLoader;
	private Drawable noPhoto;
	private List<MarvinProduct> products;
	/**
	 * Set by the owner before the first views are created. onCreateViewHolder attaches it once per
	 * view, so a later change reaches only views made afterwards.
	 */
	View.OnClickListener clickListener;

	static class AccessoryHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView title;
		PriceSticker price;

		AccessoryHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.accessory_image);
			title = (TextView) view.findViewById(R.id.accessory_title);
			price = (PriceSticker) view.findViewById(R.id.accessory_price);
		}
	}

	public AccessoryAdapter(Context context, List<MarvinProduct> products) {
		inflater = LayoutInflater.from(context);
		imageLoader = Picasso.with(context);
		noPhoto = context.getResources().getDrawable(R.drawable.no_photo);
		// The list is held by reference, so changes to it show only after the adapter is told
		// through RecyclerView's notify methods.
		this.products = products;
	}

	@Override
	public int getItemCount() {
		return products.size();
	}

	@Override
	public AccessoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.sku_accessory_item, parent, false);
		view.setOnClickListener(clickListener);
		return new AccessoryHolder(view);
	}

	@Override
	public void onBindViewHolder(AccessoryHolder holder, int position) {
		MarvinProduct product = products.get(position);
		// The tag is reset on every bind, so a reused view always names the product it now shows.
		holder.itemView.setTag(product);
		holder.title.setText(product.getName());
		if (product.getImages() != null && product.getImages().size() > 0) {
			// Only the first image is loaded, with the no-photo drawable shown while it loads; a
			// product without images gets that drawable directly.
			imageLoader.load(product.getImages().get(0)).placeholder(noPhoto).into(holder.image, null);
		} else {
			holder.image.setImageDrawable(noPhoto);
		}
		// Without a price the sticker is hidden, and it is made visible again on each bind because
		// views are reused.
		if (product.getPrice() != null) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setPricing(product.getPrice().getFinalPrice(), product.getPrice().getListPrice(),
					product.getPrice().getUom(), null);
		} else {
			holder.price.setVisibility(View.GONE);
		}
	}
}
