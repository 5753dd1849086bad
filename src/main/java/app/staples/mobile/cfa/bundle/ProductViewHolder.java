/*
 * Caches the views of one inflated product row so ProductListAdapter can bind them through
 * package-visible fields. Lookups run once per holder, and findViewById yields null for any id
 * absent from the inflated layout. The adapter uses the action icon as a click target and toggles
 * it against the spinner view.
 */
package app.staples.mobile.cfa.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RatingStars;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    ImageView image;
    TextView title;
    RatingStars rating;
    PriceSticker price;
    IndicatorBlock indicators;
    IndicatorBlock pickUpIndicators;
    IndicatorBlock bepIndicators;
    ImageView bundleAction;
    /**
     * Held as a plain View because binding only changes its visibility.
     */
    View bundleSpinner;

    ProductViewHolder(View itemView) {
        super(itemView);

        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        rating = (RatingStars) itemView.findViewById(R.id.rating);
        price = (PriceSticker) itemView.findViewById(R.id.pricing);
        indicators = (IndicatorBlock) itemView.findViewById(R.id.indicators);
        pickUpIndicators = (IndicatorBlock) itemView.findViewById(R.id.pick_up_indicator);
        bepIndicators = (IndicatorBlock) itemView.findViewById(R.id.bep_indicators);
        bundleAction = (ImageView) itemView.findViewById(R.id.bundle_action);
        bundleSpinner = itemView.findViewById(R.id.bundle_whirlie);

    }

}
