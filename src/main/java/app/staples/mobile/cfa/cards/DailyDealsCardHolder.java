/*
 * Caches the daily-deals card's views for one RecyclerView row; the constructor finds each once by
 * id inside itemView, so binding code in this package can fill them without further lookups. The
 * card has a placeholder image and a deal container. Alongside these are the product title, rating
 * stars, price sticker, product image, add-to-cart text, time-remaining and items-sold rows, and
 * an indicator block.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RatingStarsRed;

public final class DailyDealsCardHolder extends RecyclerView.ViewHolder {
    CardView dailyDealsCard;
    ImageView dailyDealsPlaceholder;
    LinearLayout dailyDealContainer;
    TextView productTitle;
    TextView dailyDealsTitle;
    RatingStarsRed ratingStars;
    PriceSticker priceTag;
    ImageView productImage;
    TextView viewAllDeals;
    TextView addToCartButton;
    LinearLayout timeRemainingLayout;
    TextView timeRemainingText;
    LinearLayout itemSoldLayout;
    TextView itemSoldText;
    IndicatorBlock indicatorBlock;

    public DailyDealsCardHolder(View itemView) {
        super(itemView);
        // Each lookup searches only this row's own view tree, so the ids must exist in the
        // inflated card layout. A missing id leaves the field null, and a view of a different type
        // fails the cast with ClassCastException.
        this.dailyDealsCard = (CardView) itemView.findViewById(R.id.daily_deals_card);
        this.dailyDealsPlaceholder = (ImageView) itemView.findViewById(R.id.daily_deals_card_placeholder);
        this.dailyDealContainer = (LinearLayout) itemView.findViewById(R.id.daily_deal_container);
        this.productTitle = (TextView) itemView.findViewById(R.id.product_title_textview);
        this.dailyDealsTitle = (TextView) itemView.findViewById(R.id.daily_deals_card_title);
        this.ratingStars = (RatingStarsRed) itemView.findViewById(R.id.ratingbar_daily_deals);
        this.priceTag = (PriceSticker) itemView.findViewById(R.id.price_tag);
        this.productImage = (ImageView) itemView.findViewById(R.id.product_image);
        this.viewAllDeals = (TextView) itemView.findViewById(R.id.viewall_daily_deals);
        this.addToCartButton = (TextView) itemView.findViewById(R.id.daily_deals_add_to_cart);
        // Time remaining and items sold each come as a container layout plus its text, so the
        // visibility of the whole row can be set apart from the text it shows.
        this.timeRemainingLayout = (LinearLayout) itemView.findViewById(R.id.time_remaining_layout);
        this.timeRemainingText = (TextView) itemView.findViewById(R.id.time_remaining);
        this.itemSoldLayout = (LinearLayout) itemView.findViewById(R.id.item_sold_layout);
        this.itemSoldText = (TextView) itemView.findViewById(R.id.item_sold);
        this.indicatorBlock = (IndicatorBlock) itemView.findViewById(R.id.daily_deals_indicators);
    }
}
