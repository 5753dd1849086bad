/*
 * Caches the header row's result-count text and filter button, found once in the inflated view so
 * the adapter can bind and wire them directly.
 */
package app.staples.mobile.cfa.creditcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;

public final class FirstItemViewHolder extends RecyclerView.ViewHolder {

    public FirstItemViewHolder(final View view) {
        super(view);
        resultCount = (TextView) view.findViewById(R.id.result_count);
        filterButton = (TextView) view.findViewById(R.id.filter);

    }

    TextView resultCount;

    TextView filterButton;

}
