/*
 * Holds one shipping group card: its delivery estimate text and the container whose item rows the
 * adapter adds or removes.
 */
package app.staples.mobile.cfa.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.staples.R;

final class ShippingGroupHolder extends RecyclerView.ViewHolder {
    TextView shippingEstimate;
    ViewGroup itemList;

    ShippingGroupHolder(View itemView) {
        super(itemView);
        this.shippingEstimate = (TextView) itemView.findViewById(R.id.cartitem_shipping_estimate);
        this.itemList = (ViewGroup) itemView.findViewById(R.id.cart_item_list);
    }
}
