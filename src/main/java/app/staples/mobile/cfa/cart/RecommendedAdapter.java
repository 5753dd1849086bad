/*
 * Binds a list of MarvinProduct recommendations to product cards. Each card gets a title with HTML
 * stripped, the first image loaded through Picasso at a fixed square size, and a formatted price.
 * One click listener serves both the whole card and its add-to-cart button. The card's tag holds
 * the product and the button's tag holds its SKU, so the listener can tell which product was
 * clicked.
 */
package app.staples.mobile.cfa.cart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.marvin.Price;

import java.util.List;

public final class RecommendedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both dimensions come from the same resource, so images are resized to a square.
     */
    private int imageWidth;
    private int imageHeight;

    private List<MarvinProduct> products;
    private Picasso imageLoader;
    private Drawable placeholder;
    private View.OnClickListener clickListener;

    public RecommendedAdapter(Context context, List<MarvinProduct> recommended, View.OnClickListener list) {
        // The caller's list is kept by reference, not copied.
        products = recommended;
        clickListener = list;

        final Resources resources = context.getResources();

        imageLoader = Picasso.with(context);
        placeholder = resources.getDrawable(R.drawable.no_photo);
        imageWidth = resources.getDimensionPixelSize(R.dimen.image_square_size);
        imageHeight = resources.getDimensionPixelSize(R.dimen.image_square_size);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommended_for_you_item, viewGroup, false);
        RecommendedViewHolder vh = new RecommendedViewHolder(v);
        // Listeners are attached once per holder because they are the same for every row. Per-row
        // data arrives through the tags set in onBindViewHolder.
        vh.layout.setOnClickListener(clickListener);
        vh.addToCartButton.setOnClickListener(clickListener);

        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecommendedViewHolder viewHolder = (RecommendedViewHolder) holder;

        // Rows whose list entry is null are left unbound.
        if (products != null && products.get(position) != null) {

            final MarvinProduct item = products.get(position);

            if (item != null) {
                String title = AppUtils.stripHtml(item.getName());

                viewHolder.titleView.setText(title);
                viewHolder.addToCartButton.setTag(item.getSku());
                viewHolder.layout.setTag(item);

                // image
                if (item.getImages() != null && item.getImages().size() > 0) {
                    if (!TextUtils.isEmpty(item.getImages().get(0))) {
                        imageLoader.load(item.getImages().get(0)).placeholder(placeholder).resize(imageWidth, imageHeight).into(viewHolder.image, null);
                    } else {
                        viewHolder.image.setImageDrawable(placeholder);
                    }
                } else {
                    viewHolder.image.setImageDrawable(placeholder);
                }

                final Price standard = item.getPrice();
                // A missing price clears the text, so a recycled card does not keep the previous
                // product's price.
                if (standard != null) {
                    String spricetxt = String.valueOf(AppUtils.getCurrencyFormat().format(standard.getFinalPrice()));
                    viewHolder.priceView.setText(spricetxt);
                } else {
                    viewHolder.priceView.setText(null);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows rather than failing.
        return products != null ? products.size() : 0;
    }

}
