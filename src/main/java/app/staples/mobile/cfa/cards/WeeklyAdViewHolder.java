/*
 * Caches the views of the weekly ad card so they are looked up only once: the card itself, its
 * title, the city and distance text, a placeholder image, a view-all link, and a horizontal
 * RecyclerView nested inside the card.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;

public final class WeeklyAdViewHolder extends RecyclerView.ViewHolder {

    CardView cardView;
    ImageView placeholderImage;
    TextView cityAndDistance;
    TextView adTitle;
    TextView viewAllLink;
    RecyclerView recyclerView;

    public WeeklyAdViewHolder(View view) {
        super(view);
        cardView = (CardView) view.findViewById(R.id.weekly_ad_card);
        placeholderImage = (ImageView) view.findViewById(R.id.weekly_ad_card_placeholder);
        cityAndDistance = (TextView) view.findViewById(R.id.city_name_and_distance);
        viewAllLink = (TextView) view.findViewById(R.id.viewall_weekly_ad);
        adTitle = (TextView) view.findViewById(R.id.weekly_ad_card_title);

        recyclerView = (RecyclerView) view.findViewById(R.id.weekly_ad_horizontal_recyclerview);
    }
}
