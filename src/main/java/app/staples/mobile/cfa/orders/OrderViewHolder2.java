/*
 * Holds one order card's views, looked up once at construction so OrderAdapter can refill them on
 * each bind.
 */
package app.staples.mobile.cfa.orders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class OrderViewHolder2 extends RecyclerView.ViewHolder {

    CardView cardView;
    /**
     * Emptied and refilled with one inflated row per SKU on every bind.
     */
    LinearLayout skuContainer;
    /**
     * Its tag carries the tracking info or SKU list the click listener acts on.
     */
    TextView actionView;
    TextView statusView;

    public OrderViewHolder2(View view) {
        super(view);

        cardView = (CardView) view.findViewById(R.id.order_item_card_view);
        statusView = (TextView) view.findViewById(R.id.order_item_status);
        actionView = (TextView) view.findViewById(R.id.order_item_action);
        skuContainer = (LinearLayout) view.findViewById(R.id.sku_holder);
    }
}
