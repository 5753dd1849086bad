/*
 * Holds a feature card's CardView, which carries the click listener and the category-type tag,
 * together with its title text, for FeatureListAdapter.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    CardView cardView;
    TextView title;


    public FeatureViewHolder(View view) {
        super(view);
        cardView = (CardView) view.findViewById(R.id.feature_item_card_view);
        title = (TextView) view.findViewById(R.id.feature_title);

    }
}
