/*
 * Fills the horizontal strip of product thumbnails inside a favorite-list card. Each product's
 * image is loaded with Picasso, and the no_photo drawable is shown while it loads or when there is
 * no image URL. The thumbnail carries the product's item id and name as keyed tags, so the click
 * listener handed in by FavoriteListAdapter can tell which product was tapped.
 */
package app.staples.mobile.cfa.favoritelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.nephos.model.favoritelist.Product;

import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private List<Product> products;
    private Context context;
    private Drawable placeholderDrawable;
    private View.OnClickListener clickListener;

    public ProductAdapter(Context context, List<Product> productList, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        products = productList;
        // Loaded once and reused for every row, both as the loading placeholder and as the
        // fallback image.
        placeholderDrawable = context.getResources().getDrawable(R.drawable.no_photo);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_detail_card_item, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // Set here for new holders and again in onBindViewHolder; it is the same listener object
        // both times.
        holder.skuImage.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final ProductViewHolder productViewHolder = holder;
        Product product = products.get(position);
        if (product != null) {
            productViewHolder.skuImage.setOnClickListener(clickListener);
            // Keyed tags let the one image view carry two values: the item id under
            // total_list_item and, when it is non-empty, the product name under list_item_sku.
            productViewHolder.skuImage.setTag(R.id.total_list_item, product.getItemId());
            if (product.getItemDetails() != null && !TextUtils.isEmpty(product.getItemDetails().getName())) {
                productViewHolder.skuImage.setTag(R.id.list_item_sku, product.getItemDetails().getName());
            }
            if (product.getItemDetails() != null && !TextUtils.isEmpty(product.getItemDetails().getImageUrl())) {
                String url = product.getItemDetails().getImageUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The "_sc7" suffix is added only once: "img/123" becomes "img/123_sc7", while
                    // a URL that already contains it is loaded unchanged.
                    if(!url.contains("_sc7")){
                        url = url+"_sc7";
                    }
                    Picasso.with(context).load(url).placeholder(placeholderDrawable).into(productViewHolder.skuImage, null);
                } else {
                    productViewHolder.skuImage.setImageDrawable(placeholderDrawable);
                }
            } else {
                productViewHolder.skuImage.setImageDrawable(placeholderDrawable);
            }
        }
    }
}
