/*
 * Caches the child views of one recommendation card, looked up once per inflated card, so
 * RecommendedAdapter can bind products without repeated lookups. layout is the clickable card
 * area, and addToCartButton is an ImageView that serves as the add-to-cart button.
 */
package app.staples.mobile.cfa.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class RecommendedViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView titleView;
    TextView priceView;

    ImageView addToCartButton;
    LinearLayout layout;

    public RecommendedViewHolder(View cardView)
    {
        super(cardView);

        layout = (LinearLayout) cardView.findViewById(R.id.recommended_for_you_layout);
        image = (ImageView) cardView.findViewById(R.id.recommended_for_you_image_view);
        titleView = (TextView) cardView.findViewById(R.id.product_title_recommended_for_you);
        priceView = (TextView) cardView.findViewById(R.id.price_recommended_for_you);
        addToCartButton = (ImageView) cardView.findViewById(R.id.atc_recommended_for_you);
    }
}
