/*
 * Holds the container of one cart group, into which the cart adapter inflates and removes item
 * rows to match the line's minimum quantity.
 */
package app.staples.mobile.cfa.sku.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

final class CartItemListViewHolder extends RecyclerView.ViewHolder {

    ViewGroup itemList;

    CartItemListViewHolder(View itemView) {
        super(itemView);
        itemList = (ViewGroup) itemView.findViewById(R.id.cart_item_list);
    }
}
