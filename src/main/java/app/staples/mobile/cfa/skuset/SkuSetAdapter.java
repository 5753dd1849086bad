/*
 * Shows product rows for a list of ProductItem. The owner fills items and calls
 * notifyDataSetChanged. The click listener is attached to each row once, when the holder is
 * created. Binding tags the row with its item so the listener can recover it, then loads the
 * image, sets pricing and rating, and rebuilds the indicator badges.
 */
package app.staples.mobile.cfa.skuset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.bundle.ProductItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SkuSetAdapter extends RecyclerView.Adapter<SkuSetViewHolder> {

  private static final String TAG = SkuSetAdapter.class.getSimpleName();

  private LayoutInflater layoutInflater;
  private Drawable placeholderDrawable;
  private Picasso imageLoader;

  ArrayList<ProductItem> items;
  /**
   * Must be assigned before any holder is created, since it is attached only in onCreateViewHolder
   * and is not reapplied to holders that already exist.
   */
  View.OnClickListener clickListener;

  public SkuSetAdapter(Context context) {
    layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    items = new ArrayList<ProductItem>();

    imageLoader = Picasso.with(context);
    // Loaded once and shared by all rows as both the missing-image drawable and the loading
    // placeholder.
    placeholderDrawable = context.getResources().getDrawable(R.drawable.no_photo);
  }

  @Override
  public void onBindViewHolder(SkuSetViewHolder viewHolder, int position) {
    ProductItem item = items.get(position);

    viewHolder.itemView.setTag(item);
    // With no image URL the placeholder is set directly; otherwise Picasso shows it while loading
    // and no callback is used.
    if (item.imageUrl == null) {
      viewHolder.imageView.setImageDrawable(placeholderDrawable);
    } else {
      imageLoader
          .load(item.imageUrl)
          .placeholder(placeholderDrawable)
          .into(viewHolder.imageView, null);
    }
    viewHolder.titleView.setText(item.title);
    // With a rebate the sticker shows the pre-rebate price marked with "*". For example,
    // finalPrice 8.00 with rebateAmount 2.00 shows 10.00*, and the rebate badge below shows 2.00.
    if (item.rebateAmount > 0) {
      viewHolder.priceSticker.setPricing(
          item.finalPrice + item.rebateAmount, item.listPrice, item.unit, "*");
    } else {
      viewHolder.priceSticker.setPricing(item.finalPrice, item.listPrice, item.unit, null);
    }
    viewHolder.ratingStars.setRating(item.rating, item.reviewCount);
    // Clearing first keeps a recycled row from showing badges added for an earlier item.
    viewHolder.indicatorBlock.reset();
    if (item.rebateAmount > 0) {
      viewHolder.indicatorBlock.addMinimumIndicator(
          item.rebateAmount, R.string.indicator_rebate, R.color.staples_red, 0);
    }
    if (item.addOnBasketSize > 0) {
      viewHolder.indicatorBlock.addMinimumIndicator(
          item.addOnBasketSize, R.string.indicator_minimum, R.color.staples_blue, R.layout.explain_minimum);
    }
    // The oversized badge needs a positive charge and isInStock, which SkuSetFragment fills from
    // the product's heavy-weight flag.
    if (item.heavyWeightShipCharge > 0 && item.isInStock) {
      viewHolder.indicatorBlock.addMinimumIndicator(
          item.heavyWeightShipCharge, R.string.indicator_oversized, R.color.staples_blue, R.layout.explain_oversized);
    }
    // The info icon and the block's own click handling are added only when at least one badge was
    // added.
    if (viewHolder.indicatorBlock.hasAlerts()) {
      viewHolder.indicatorBlock.addInfoIcon();
      viewHolder.indicatorBlock.setOnClickListener(viewHolder.indicatorBlock);
    }
  }

  @Override
  public SkuSetViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = layoutInflater.inflate(R.layout.skuset_item, viewGroup, false);
    SkuSetViewHolder viewHolder = new SkuSetViewHolder(view);
    viewHolder.itemView.setOnClickListener(clickListener);
    return viewHolder;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

}
