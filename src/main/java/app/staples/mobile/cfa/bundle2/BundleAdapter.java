/*
 * Turns a list of products into rows of a RecyclerView, each with an image, title, rating, price,
 * an action button and status indicators. setProducts copies products into BundleItem objects,
 * dropping retail-only ones and optionally keeping only pickup-eligible ones. Views are built from
 * the layout chosen by updateLayout, and binding branches on isGrid, so the fragment must set
 * isGrid, call updateLayout and then notify the adapter whenever the mode changes. The one click
 * listener set by the fragment is attached to both the row and its action button, and each carries
 * its BundleItem as tag.
 */
package app.staples.mobile.cfa.bundle2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BundleAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before any view holder is created, since it is attached only once in
     * onCreateViewHolder.
     */
    View.OnClickListener itemClickListener;
    private LayoutInflater inflater;
    private ArrayList<BundleItem> items;
    private Picasso imageLoader;
    private Drawable placeholderDrawable;
    /**
     * Layout resource id for new rows; it stays zero until updateLayout runs and doubles as the
     * view type.
     */
    private int layout;
    private int imageWidth;
    private int imageHeight;
    /**
     * Chooses the indicator rules in onBindViewHolder and, through updateLayout, the row layout.
     */
    boolean isGrid;

    /**
     * Tags both the row and the action button with the item so the shared click listener can tell
     * which product was hit.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        BundleViewHolder holder = (BundleViewHolder) vh;
        BundleItem item = this.items.get(position);
        holder.itemView.setTag(item);
        holder.actionButton.setTag(item);
        String imageUrl = item.imageUrl;
        if (imageUrl == null) {
            holder.image.setImageDrawable(this.placeholderDrawable);
        } else {
            // Image-server URLs without a query get the default preset appended
            if (imageUrl.contains("/s7/is/") && !imageUrl.contains("?")) {
                // For example, ".../s7/is/abc" becomes ".../s7/is/abc?$std$", while a URL that
                // already has a query is loaded unchanged.
                imageUrl = imageUrl + "?$std$";
            }
            this.imageLoader.load(imageUrl).placeholder(this.placeholderDrawable).resize(this.imageWidth, this.imageHeight).centerInside().into(holder.image, null);
        }
        holder.title.setText(AppUtils.stripHtml(item.title));
        holder.rating.setRating(item.rating, item.reviewCount);
        holder.pricing.setPricing(item.finalPrice, item.listPrice, item.unit, null);
        holder.pricing.setVisibility(View.VISIBLE);
        if (item.productType == ProductType.SKUSET) {
            holder.actionButton.setImageResource(R.drawable.ic_more_vert_black);
        } else {
            holder.actionButton.setImageResource(R.drawable.add_to_cart);
        }
        if (!item.inStock.equalsIgnoreCase("true")) {
            holder.actionButton.setVisibility(View.GONE);
        }
        // Out-of-stock items never show the action button; items with a pending cart request show
        // the loading indicator in its place.
        if (item.inCart) {
            holder.actionButton.setVisibility(View.GONE);
            holder.loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(item.inStock.equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
            holder.loadingIndicator.setVisibility(View.GONE);
        }
        int count;
        // Grid rows show at most two oversized indicators, and the rebate indicator is added only
        // while fewer than two are present: a pickup-eligible, retail-only item with a rebate gets
        // count 2 and no rebate badge.
        if (this.isGrid) {
            try {
                holder.indicators.reset();
                count = 0;
                if (item.isBopisEligible.equalsIgnoreCase("true")) {
                    count = 1;
                    holder.indicators.addOversizedIndicator(R.string.pickup_up_today_indicator, R.color.staples_blue, 0);
                    if (item.retailOnly.equalsIgnoreCase("true")) {
                        count = 2;
                        holder.indicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                    }
                } else if (item.retailOnly.equalsIgnoreCase("true")) {
                    // Retail-only items without pickup lose the action button.
                    holder.actionButton.setVisibility(View.GONE);
                    count = 1;
                    holder.indicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                }
                if (item.rebate > 0.0f && count < 2) {
                    // INVISIBLE keeps the price's space; GONE would collapse it.
                    holder.pricing.setVisibility(View.INVISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.indicators.addMinimumIndicator(item.rebate, R.string.indicator_rebate, R.color.staples_red, 0);
                }
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }
        // List rows put the pickup indicator in its own block and always add the rebate indicator,
        // with no two-badge limit.
        if (!this.isGrid) {
            try {
                holder.indicators.reset();
                holder.pickUpIndicators.reset();
                if (item.isBopisEligible.equalsIgnoreCase("true")) {
                    holder.pickUpIndicators.addOversizedIndicator(R.string.pickup_up_today_indicator, R.color.staples_blue, 0);
                    if (item.retailOnly.equalsIgnoreCase("true")) {
                        holder.indicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                    }
                } else if (item.retailOnly.equalsIgnoreCase("true")) {
                    holder.actionButton.setVisibility(View.GONE);
                    holder.indicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                }
                if (item.rebate > 0.0f) {
                    holder.pricing.setVisibility(View.INVISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.indicators.addMinimumIndicator(item.rebate, R.string.indicator_rebate, R.color.staples_red, 0);
                }
            } catch (Exception e2) {
                Crittercism.logHandledException(e2);
            }
        }
    }

    /**
     * Every row is inflated from the current layout, so updateLayout must have run before the
     * first row is created.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(this.layout, parent, false);
        BundleViewHolder holder = new BundleViewHolder(view);
        holder.itemView.setOnClickListener(this.itemClickListener);
        holder.actionButton.setOnClickListener(this.itemClickListener);
        return holder;
    }

    /**
     * Starts in grid mode; images are resized to a square whose side comes from one dimension
     * resource.
     */
    public BundleAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList();
        this.imageLoader = Picasso.with(context);
        Resources res = context.getResources();
        this.imageWidth = res.getDimensionPixelSize(R.dimen.image_square_size);
        this.imageHeight = res.getDimensionPixelSize(R.dimen.image_square_size);
        this.placeholderDrawable = res.getDrawable(R.drawable.no_photo);
        this.isGrid = true;
    }

    /**
     * Called after isGrid changes; because getItemViewType returns this id, rows built from the
     * old layout are not reused for the new one.
     */
    public final void updateLayout() {
        if (this.isGrid) {
            this.layout = R.layout.bundle_item_wide;
        } else {
            this.layout = R.layout.bundle_item_tall;
        }
    }

    /**
     * BundleItem keeps Object's equals, so this matches the same instance only and returns -1 for
     * an item not in the current list.
     */
    public final int indexOfItem(BundleItem item) {
        return this.items.indexOf(item);
    }

    /**
     * Rebuilds the row list from scratch; with null or empty input the list is cleared but no
     * change is signalled.
     */
    public final void setProducts(List<MarvinProduct> bundleProducts, boolean bopisOnly) {
        this.items.clear();
        if (bundleProducts != null && bundleProducts.size() > 0) {
            Iterator productIterator = bundleProducts.iterator();
            int itemIndex = 0;
            while (productIterator.hasNext()) {
                MarvinProduct product = (MarvinProduct) productIterator.next();
                // The index counts every product in the source list, including those filtered out
                // below, so it is the product's position in the input.
                BundleItem item = new BundleItem(itemIndex, product.getName(), product.getSku());
                // Uses the first non-null image URL; with none the row shows the placeholder.
                List<String> images = product.getImages();
                if (images != null) {
                    Iterator imageIterator = images.iterator();
                    while (imageIterator.hasNext()) {
                        String url = (String) imageIterator.next();
                        if (url != null) {
                            item.imageUrl = url;
                            break;
                        }
                    }
                }
                if (product.getCustReview() != null) {
                    // The review rating is divided by ten, so a value of 45 becomes 4.5 stars.
                    item.rating = ((float) product.getCustReview().getRating()) / 10.0f;
                    item.reviewCount = product.getCustReview().getCount();
                }
                item.isBopisEligible = product.getBopis();
                item.finalPrice = product.getPrice().getFinalPrice();
                // Falls back to the regular price when the list price is zero or negative.
                if (product.getPrice().getListPrice() > 0.0f) {
                    item.listPrice = product.getPrice().getListPrice();
                } else {
                    item.listPrice = product.getPrice().getPrice();
                }
                item.rebate = product.getPrice().getTotalRebate();
                item.unit = product.getPrice().getUom();
                item.retailOnly = product.getRetailOnly();
                item.inStock = product.getInStock();
                // Retail-only products are always skipped; with bopisOnly set only products whose
                // pickup flag is "true" are kept. The constant is on the left so a null flag
                // counts as false.
                if (!"true".equalsIgnoreCase(item.retailOnly)) {
                    if (bopisOnly && "true".equalsIgnoreCase(product.getBopis())) {
                        this.items.add(item);
                    } else if (!bopisOnly) {
                        this.items.add(item);
                    }
                }
                itemIndex++;
            }
            notifyDataSetChanged();
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Every row shares one view type, the current layout id.
     */
    public final int getItemViewType(int position) {
        return this.layout;
    }
}
