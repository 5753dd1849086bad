/*
 * Caches the views of one wide product row so InkTonerAdapter can bind a ProductItem into it. The
 * adapter attaches its shared click listener to the card and the action icon and tags both with
 * the item. It then shows either the action icon or bundleWhirlie, depending on whether the item
 * is new.
 */
package app.staples.mobile.cfa.printer;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RatingStars;

public final class BundleItemHolder extends RecyclerView.ViewHolder {

    CardView bundleItemCard;
    ImageView itemImage;
    TextView itemTitle;
    RatingStars itemRating;
    PriceSticker itemPricing;
    IndicatorBlock itemIndicators;
    ImageView itemAction;
    private IndicatorBlock pickUpIndicators;

    View bundleWhirlie;

    /**
     * Lookups run once per holder, and each id must map to a view compatible with its cast or
     * construction fails.
     */
    public BundleItemHolder(View view) {
        super(view);
        bundleItemCard = (CardView) view.findViewById(R.id.bundle_item);
        itemImage = (ImageView) view.findViewById(R.id.image);
        itemTitle = (TextView) view.findViewById(R.id.title);
        itemRating = (RatingStars) view.findViewById(R.id.rating);
        itemPricing = (PriceSticker) view.findViewById(R.id.pricing);
        itemIndicators = (IndicatorBlock) view.findViewById(R.id.indicators);
        pickUpIndicators = (IndicatorBlock) view.findViewById(R.id.pick_up_indicator);
        itemAction = (ImageView) view.findViewById(R.id.bundle_action);
        bundleWhirlie = view.findViewById(R.id.bundle_whirlie);
    }
}
