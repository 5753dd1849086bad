/*
 * Shows the user's favorite lists as cards, followed by one extra "create your own list" card.
 * getItemCount reports lists.size() plus one, or just one when lists is null, and onBindViewHolder
 * treats the position equal to lists.size() as that trailing create card. Each list card shows the
 * name, the item count and the first product's image; a list with no products shows the
 * search-for-items button instead. The shared clickListener reads the card's tag: the list id for
 * a list card and null for the create card.
 */
package app.staples.mobile.cfa.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.favoritelist.model.ProductListModel;

import com.squareup.picasso.Picasso;

import java.util.List;

public final class FavoriteListsAdapter extends RecyclerView.Adapter {
    private Context context;
    private int imageWidth, imageHeight;
    /**
     * Set from outside; after changing it the caller must notify the adapter, because the item
     * count and binding read it directly.
     */
    List<ProductListModel> lists;
    View.OnClickListener clickListener;
    private Drawable placeholderDrawable;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        FavoriteListViewHolder holder = (FavoriteListViewHolder) viewHolder;
        // With no lists loaded, the single card at position 0 becomes the create prompt.
        if (lists == null) {
            // setting to create layout
            holder.mainLayout.setTag(null);
            holder.titleView.setVisibility(View.GONE);
            holder.searchItemsButton.setVisibility(View.GONE);
            holder.itemImage.setVisibility(View.GONE);
            holder.createListView.setVisibility(View.VISIBLE);
            holder.countView.setText("Create your own list and expedite shopping today!");
        } else if (pos == lists.size()) {
            // setting to create layout
            holder.titleView.setVisibility(View.GONE);
            holder.searchItemsButton.setVisibility(View.GONE);
            holder.mainLayout.setTag(null);
            holder.createListView.setVisibility(View.VISIBLE);
            holder.itemImage.setVisibility(View.GONE);
            holder.countView.setText("Create your own list and expedite shopping today!");
        } else {
            // A null entry leaves the holder as it was last bound.
            ProductListModel currentItem = lists.get(pos);
            if (currentItem != null) {
                holder.createListView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.mainLayout.setTag(currentItem.listId);
                holder.titleView.setText(currentItem.listName);
                holder.itemImage.setVisibility(View.VISIBLE);
                // Only the first product's image stands for the list; a list of three products
                // shows the image of products.get(0).
                if (currentItem.products != null && currentItem.products.size() > 0) {
                    if (currentItem.products.get(0).getItemDetails() != null && !TextUtils.isEmpty(currentItem.products.get(0).getItemDetails().getImageUrl())) {
                        String imgUrl = currentItem.products.get(0).getItemDetails().getImageUrl();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // The "_sc7" suffix is appended once; a URL that already contains it
                            // is loaded unchanged.
                            if (!imgUrl.contains("_sc7")) {
                                imgUrl += "_sc7";
                            }
                            Picasso.with(context).load(imgUrl)
                                    .placeholder(placeholderDrawable)
                                    .resize(imageWidth, imageHeight)
                                    .centerInside()
                                    .into(holder.itemImage, null);
                        } else {
                            holder.itemImage.setImageDrawable(placeholderDrawable);
                        }

                    } else {
                        holder.itemImage.setImageDrawable(placeholderDrawable);
                    }
                }

                // Visibility is set again here. A list with products shows its image and hides the
                // search button; an empty or null product list hides the image and shows the
                // search button, wired to the shared click listener.
                if (currentItem.products != null && currentItem.products.size() > 0) {
                    holder.searchItemsButton.setVisibility(View.GONE);
                    holder.itemImage.setVisibility(View.VISIBLE);
                } else {
                    holder.itemImage.setVisibility(View.GONE);
                    holder.searchItemsButton.setVisibility(View.VISIBLE);
                    holder.searchItemsButton.setOnClickListener(clickListener);
                }

                // A null product list reads as "0 items"; three products give "3 items".
                if (currentItem.products != null) {
                    holder.countView.setText(currentItem.products.size() + " items");
                } else {
                    holder.countView.setText("0 items");
                }

            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorite_list_card_item, parent, false);
        FavoriteListViewHolder holder = new FavoriteListViewHolder(v);
        // The listener is attached only when the holder is created, so clickListener must be set
        // before the first holder exists.
        holder.mainLayout.setOnClickListener(clickListener);
        return holder;
    }

    /**
     * The placeholder drawable and the image size are read once here, so each bind reuses them.
     */
    public FavoriteListsAdapter(Context context) {
        this.context = context;
        Resources res = context.getResources();
        placeholderDrawable = res.getDrawable(R.drawable.no_photo);
        imageWidth = res.getDimensionPixelSize(R.dimen.weekly_ad_category_item_image_width);
        imageHeight = res.getDimensionPixelSize(R.dimen.weekly_ad_category_item_image_width);
    }

    @Override
    public final int getItemCount() {
        // "create" layout needs to show
        return (lists != null) ? lists.size() + 1 : 1;
    }
}
