/*
 * Caches the views of a two-product reorder card so an adapter can fill them without repeated
 * lookups, finding every view once, in the constructor, from the inflated item view. The fields
 * are package-visible, so binding code in the same package writes to them directly. Each product
 * slot has its own LinearLayout holding an image, an add-to-cart image, a name and a price
 * sticker.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RobotoTextView;

public final class TimeToReorderHolder extends RecyclerView.ViewHolder {

    CardView timeToReorderCard;
    ImageView timeToReorderCardPlaceholder;
    LinearLayout firstSkuTimeToReorder;
    LinearLayout secondSkuTimeToReorder;
    ImageView timeToReorderFirstImage;
    ImageView firstAddToCartImage;
    TextView firstProductName;

    TextView timeToReorderCardTitle;
    TextView timeToReorderViewAll;
    PriceSticker firstProductPricing;

    ImageView secondProductImage;
    ImageView secondAddToCartImage;
    RobotoTextView secondProductName;
    PriceSticker secondProductPricing;

    /**
     * Every lookup is cast to a fixed widget class, so the inflated layout must hold each id with
     * a compatible view or construction fails with a ClassCastException. An id absent from the
     * layout leaves its field null instead.
     */
    public TimeToReorderHolder(View itemView) {
        super(itemView);

        timeToReorderCard = (CardView)itemView.findViewById(R.id.time_to_reorder_card);
        timeToReorderCardPlaceholder = (ImageView)itemView.findViewById(R.id.time_to_reorder_card_placeholder);
        firstSkuTimeToReorder = (LinearLayout)itemView.findViewById(R.id.first_sku_time_to_reorder);
        secondSkuTimeToReorder = (LinearLayout)itemView.findViewById(R.id.second_sku_time_to_reorder);
        timeToReorderFirstImage = (ImageView)itemView.findViewById(R.id.image_time_to_reorder_first);
        firstAddToCartImage = (ImageView)itemView.findViewById(R.id.add_to_cart_image_first);
        // The view is cast to RobotoTextView but stored in a TextView field, so callers only see
        // TextView methods on it.
        firstProductName = (RobotoTextView)itemView.findViewById(R.id.first_product_name);
        timeToReorderCardTitle = (RobotoTextView)itemView.findViewById(R.id.time_to_reorder_card_title);
        timeToReorderViewAll = (RobotoTextView)itemView.findViewById(R.id.time_to_reorder_view_all);

        firstProductPricing = (PriceSticker)itemView.findViewById(R.id.pricing_for_first_product);

        secondProductImage = (ImageView)itemView.findViewById(R.id.image_time_to_reorder_second);
        secondAddToCartImage = (ImageView)itemView.findViewById(R.id.add_to_cart_second_image);
        secondProductName = (RobotoTextView)itemView.findViewById(R.id.second_product_name);
        secondProductPricing = (PriceSticker)itemView.findViewById(R.id.second_product_pricing);
    }
}
