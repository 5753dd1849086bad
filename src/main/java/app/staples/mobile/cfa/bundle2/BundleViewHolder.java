/*
 * Caches the subviews of one product row so binding does not search the view tree again. The
 * adapter creates a holder per inflated row, attaches the shared click listener to the row and
 * action button, and fills these fields on each bind.
 */
package app.staples.mobile.cfa.bundle2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RatingStars;

public final class BundleViewHolder extends RecyclerView.ViewHolder {
    ImageView actionButton;
    PriceSticker pricing;
    ImageView image;
    TextView title;
    RatingStars rating;
    IndicatorBlock indicators;
    IndicatorBlock pickUpIndicators;
    View loadingIndicator;

    /**
     * Both row layouts are searched with the same ids; bundle_action is the id the fragment's
     * click handler matches, and pick_up_indicator is filled only by the adapter's list-mode
     * branch.
     */
    BundleViewHolder(View vi) {
        super(vi);
        this.image = (ImageView) vi.findViewById(R.id.image);
        this.title = (TextView) vi.findViewById(R.id.title);
        this.rating = (RatingStars) vi.findViewById(R.id.rating);
        this.pricing = (PriceSticker) vi.findViewById(R.id.pricing);
        this.indicators = (IndicatorBlock) vi.findViewById(R.id.indicators);
        this.pickUpIndicators = (IndicatorBlock) vi.findViewById(R.id.pick_up_indicator);
        this.actionButton = (ImageView) vi.findViewById(R.id.bundle_action);
        this.loadingIndicator = vi.findViewById(R.id.bundle_whirlie);
    }
}
