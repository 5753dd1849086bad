/*
 * Holds the views of one SKU set row, looked up once from the inflated layout so each bind skips
 * findViewById. Fields and constructor are package-visible, so SkuSetAdapter creates the holder
 * and writes its views directly.
 */
package app.staples.mobile.cfa.skuset;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RatingStars;

public final class SkuSetViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView titleView;
    PriceSticker priceSticker;
    RatingStars ratingStars;
    /**
     * The adapter clears and rebuilds this block on every bind.
     */
    IndicatorBlock indicatorBlock;


    SkuSetViewHolder(View cardItemContent) {
        super(cardItemContent);

        imageView = (ImageView) cardItemContent.findViewById(R.id.image);
        titleView = (TextView) cardItemContent.findViewById(R.id.title);
        priceSticker = (PriceSticker) cardItemContent.findViewById(R.id.pricing);
        ratingStars = (RatingStars) cardItemContent.findViewById(R.id.rating);
        indicatorBlock = (IndicatorBlock) cardItemContent.findViewById(R.id.indicators);
    }

}
