/*
 * Caches the reorder card's views for one RecyclerView row, finding each once by id in the
 * constructor. Two parallel product slots, first and second, each have a layout, an image, an
 * add-to-cart image, a name and a PriceSticker. Beside them sit the card, a placeholder, a title
 * and a view-all link, and binding code in this package reads the package-private fields.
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

public final class TimeToReorderCardHolder extends RecyclerView.ViewHolder {
    CardView reorderCard;
    LinearLayout firstSkuLayout;
    LinearLayout secondSkuLayout;
    ImageView reorderPlaceholder;
    ImageView firstReorderImage;
    ImageView firstAddToCartImage;
    TextView firstProductName;
    TextView reorderTitle;
    TextView reorderViewAll;
    PriceSticker firstPriceSticker;
    ImageView secondReorderImage;
    ImageView secondAddToCartImage;
    RobotoTextView secondProductName;
    PriceSticker secondPriceSticker;

    public TimeToReorderCardHolder(View itemView) {
        super(itemView);
        this.reorderCard = (CardView) itemView.findViewById(R.id.time_to_reorder_card);
        this.firstSkuLayout = (LinearLayout) itemView.findViewById(R.id.first_sku_time_to_reorder);
        this.secondSkuLayout = (LinearLayout) itemView.findViewById(R.id.second_sku_time_to_reorder);
        this.reorderPlaceholder = (ImageView) itemView.findViewById(R.id.time_to_reorder_card_placeholder);
        this.firstReorderImage = (ImageView) itemView.findViewById(R.id.image_time_to_reorder_first);
        this.firstAddToCartImage = (ImageView) itemView.findViewById(R.id.add_to_cart_image_first);
        // The field is typed TextView, but the cast requires a RobotoTextView. The view at
        // first_product_name must be that subclass, or the constructor throws ClassCastException;
        // the same holds for the title and view-all lookups.
        this.firstProductName = (RobotoTextView) itemView.findViewById(R.id.first_product_name);
        this.reorderTitle = (RobotoTextView) itemView.findViewById(R.id.time_to_reorder_card_title);
        this.reorderViewAll = (RobotoTextView) itemView.findViewById(R.id.time_to_reorder_view_all);
        this.firstPriceSticker = (PriceSticker) itemView.findViewById(R.id.pricing_for_first_product);
        this.secondReorderImage = (ImageView) itemView.findViewById(R.id.image_time_to_reorder_second);
        this.secondAddToCartImage = (ImageView) itemView.findViewById(R.id.add_to_cart_second_image);
        // Unlike the first slot, this name field is declared as RobotoTextView, so it is the only
        // name reachable as that type without a cast.
        this.secondProductName = (RobotoTextView) itemView.findViewById(R.id.second_product_name);
        this.secondPriceSticker = (PriceSticker) itemView.findViewById(R.id.second_product_pricing);
    }
}
