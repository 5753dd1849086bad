/*
 * Holds the header row's result-count text and filter view; the store list adapter fills the count
 * and hides the filter when it binds position 0.
 */
package app.staples.mobile.cfa.sku;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;

public final class StoreResultViewHolder extends RecyclerView.ViewHolder {
    TextView resultCount;
    TextView filter;

    StoreResultViewHolder(View itemView) {
        super(itemView);
        this.resultCount = (TextView) itemView.findViewById(R.id.result_count);
        this.filter = (TextView) itemView.findViewById(R.id.filter);
    }
}
