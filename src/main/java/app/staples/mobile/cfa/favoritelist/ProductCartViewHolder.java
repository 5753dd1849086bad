/*
 * Holds the views of one product row in a favorite list, found once at inflation from
 * favorite_list_atc_item so ProductCartAdapter can rebind them. ratingStars also stores, as its
 * tag, the callback of the row's latest SKU-details request.
 */
package app.staples.mobile.cfa.favoritelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RatingStars;

public final class ProductCartViewHolder extends RecyclerView.ViewHolder {

    LinearLayout atcLayout;
    ImageView skuImage;
    CheckBox checkBox;
    TextView nameView, removeButton;
    RatingStars ratingStars;
    PriceSticker priceSticker;

    public ProductCartViewHolder(View itemView) {
        super(itemView);
        // atcLayout is the tappable area that toggles the row's checkbox.
        atcLayout = (LinearLayout) itemView.findViewById(R.id.favorite_card_atc_linear_layout);
        checkBox = (CheckBox) itemView.findViewById(R.id.product_checkbox_favorite_list);
        nameView = (TextView) itemView.findViewById(R.id.product_name);
        removeButton = (TextView) itemView.findViewById(R.id.remove_product);
        skuImage = (ImageView) itemView.findViewById(R.id.image_favorite_list_sku);
        priceSticker = (PriceSticker) itemView.findViewById(R.id.product_price);
        ratingStars = (RatingStars) itemView.findViewById(R.id.product_ratings);
    }
}
