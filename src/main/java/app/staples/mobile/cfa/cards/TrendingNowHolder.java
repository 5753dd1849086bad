/*
 * Caches the views of a trending-now card: a title, a view-all link and two product slots, each
 * with an image, a name and a price sticker. Every lookup happens once, in the constructor, from
 * the inflated item view. The package-visible fields let binding code in the same package fill
 * them directly.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.staples.R;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.RobotoTextView;

public final class TrendingNowHolder extends RecyclerView.ViewHolder {

    CardView trendingNowCard;
    ImageView trendingNowCardPlaceholder;
    RobotoTextView trendingNowTitle;
    RobotoTextView viewAllTrendingNow;
    LinearLayout firstSkuLayout;
    LinearLayout secondSkuLayout;
    /**
     * Unlike the other fields this one is private, so binding code elsewhere in the package cannot
     * reach it.
     */
    private LinearLayout productDetails;

    ImageView firstSkuImage;
    RobotoTextView firstSkuItemName;
    PriceSticker firstSkuPrice;
    ImageView secondSkuImage;
    RobotoTextView secondSkuItemName;
    PriceSticker secondSkuPrice;

    /**
     * Each result is cast to a fixed widget class, so the card layout must declare these ids with
     * compatible views. A missing id leaves its field null rather than failing here.
     */
    public TrendingNowHolder(View itemView) {
        super(itemView);
        trendingNowCard = (CardView)itemView.findViewById(R.id.trending_now_card);
        trendingNowCardPlaceholder = (ImageView)itemView.findViewById(R.id.trending_now_card_placeholder);

        trendingNowTitle = (RobotoTextView)itemView.findViewById(R.id.trending_now_title);
        viewAllTrendingNow = (RobotoTextView)itemView.findViewById(R.id.view_all_trending_now);
        firstSkuLayout = (LinearLayout)itemView.findViewById(R.id.first_sku_layout);
        secondSkuLayout = (LinearLayout)itemView.findViewById(R.id.second_sku_layout);
        productDetails = (LinearLayout)itemView.findViewById(R.id.product_details);
        firstSkuImage = (ImageView)itemView.findViewById(R.id.first_sku_image);
        firstSkuItemName = (RobotoTextView)itemView.findViewById(R.id.first_sku_item_name);
        firstSkuPrice = (PriceSticker)itemView.findViewById(R.id.first_sku_price);
        secondSkuImage = (ImageView)itemView.findViewById(R.id.second_sku_image);
        secondSkuItemName = (RobotoTextView)itemView.findViewById(R.id.second_sku_item_name);
        secondSkuPrice = (PriceSticker)itemView.findViewById(R.id.second_sku_price);
    }
}
