/*
 * Caches the status row, status text, SKU row container and action control of an order card, so
 * binding does not look them up again.
 */
package app.staples.mobile.cfa.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    LinearLayout statusLayout;
    TextView statusText;
    LinearLayout skuHolder;
    /**
     * Typed as TextView, so the action control in the layout only has to be a TextView or a
     * subclass.
     */
    TextView actionButton;

    public OrderViewHolder(View itemView) {
        super(itemView);
        statusLayout = (LinearLayout) itemView.findViewById(R.id.order_item_status_layout);
        statusText = (TextView) itemView.findViewById(R.id.order_item_status);
        skuHolder = (LinearLayout) itemView.findViewById(R.id.sku_holder);
        actionButton = (TextView) itemView.findViewById(R.id.order_item_action);
    }
}
