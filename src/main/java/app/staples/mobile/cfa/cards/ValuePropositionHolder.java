/*
 * Holds the single banner image of a value-proposition card, looked up once from the inflated item
 * view for an adapter to fill.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.staples.R;

public final class ValuePropositionHolder extends RecyclerView.ViewHolder {

    ImageView valuePropositionBanner;

    public ValuePropositionHolder(View itemView) {
        super(itemView);

        valuePropositionBanner = (ImageView)itemView.findViewById(R.id.value_proposition_banner);
    }
}
