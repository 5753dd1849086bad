/*
 * Holds the one image view of a product thumbnail in a favorite-list card, found once when the
 * item is inflated.
 */
package app.staples.mobile.cfa.favoritelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.staples.R;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    ImageView skuImage;
    public ProductViewHolder(View itemView) {
        super(itemView);
        skuImage = (ImageView) itemView.findViewById(R.id.list_item_sku);
    }
}
