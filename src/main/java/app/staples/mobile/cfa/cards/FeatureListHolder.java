/*
 * Holds the one view of a horizontal feature row, the nested RecyclerView, found by id in the
 * constructor for binding code in this package.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.staples.R;

public final class FeatureListHolder extends RecyclerView.ViewHolder {
    RecyclerView featureRecycler;

    public FeatureListHolder(View itemView) {
        super(itemView);
        this.featureRecycler = (RecyclerView) itemView.findViewById(R.id.horizontal_feature_recyclerview);
    }
}
