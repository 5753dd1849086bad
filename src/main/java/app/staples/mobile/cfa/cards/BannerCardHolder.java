/*
 * Holds the banner card's views for one RecyclerView row: the constructor looks each one up by id
 * inside the inflated row, so binding code in this package can reach the card, its pager and its
 * page indicator without searching again.
 */
package app.staples.mobile.cfa.cards;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.sku.CirclePageIndicator;

public final class BannerCardHolder extends RecyclerView.ViewHolder {
    CardView bannerCard;
    ViewPager bannerPager;
    CirclePageIndicator pageIndicator;

    public BannerCardHolder(View itemView) {
        super(itemView);
        this.bannerCard = (CardView) itemView.findViewById(R.id.banner_card);
        this.bannerPager = (ViewPager) itemView.findViewById(R.id.banner_viewpager);
        this.pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
    }
}
