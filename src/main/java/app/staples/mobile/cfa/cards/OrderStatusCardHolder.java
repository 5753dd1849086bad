/*
 * Caches the order-status card's views for one RecyclerView row, finding each once by id in the
 * constructor. Beside the card and a placeholder image, it holds an order-details layout and the
 * status image. It also holds product-name, item-count, status, date and estimated-delivery texts,
 * plus view-all and track-shipment links, all read by binding code in this package.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class OrderStatusCardHolder extends RecyclerView.ViewHolder {
    CardView orderStatusCard;
    ImageView orderStatusPlaceholder;
    LinearLayout orderDetailsLayout;
    ImageView orderStatusImage;
    TextView orderStatusTitle;
    TextView productName;
    TextView itemCountText;
    TextView statusText;
    TextView dateText;
    TextView orderViewAll;
    TextView trackShipmentLink;
    TextView estimatedDeliveryTitle;

    public OrderStatusCardHolder(View itemView) {
        super(itemView);
        this.orderStatusCard = (CardView) itemView.findViewById(R.id.order_status_card);
        this.orderStatusPlaceholder = (ImageView) itemView.findViewById(R.id.order_status_card_placeholder);
        this.orderDetailsLayout = (LinearLayout) itemView.findViewById(R.id.order_details_layout);
        this.orderStatusImage = (ImageView) itemView.findViewById(R.id.order_status_image);
        this.orderStatusTitle = (TextView) itemView.findViewById(R.id.order_status_card_title);
        this.productName = (TextView) itemView.findViewById(R.id.product_name);
        this.itemCountText = (TextView) itemView.findViewById(R.id.item_count);
        // The ids status and date are generic. findViewById searches only this row's itemView, so
        // these lookups cannot pick up same-named views in other cards, such as the status text in
        // MyStoreCardHolder.
        this.statusText = (TextView) itemView.findViewById(R.id.status);
        this.dateText = (TextView) itemView.findViewById(R.id.date);
        this.orderViewAll = (TextView) itemView.findViewById(R.id.order_status_view_all);
        this.trackShipmentLink = (TextView) itemView.findViewById(R.id.track_shipment);
        this.estimatedDeliveryTitle = (TextView) itemView.findViewById(R.id.estimated_delivery_title);
    }
}
