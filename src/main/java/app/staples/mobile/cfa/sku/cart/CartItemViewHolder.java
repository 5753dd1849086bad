/*
 * Caches the views of one cart item row for the cart adapter, which keeps it in the row's tag
 * rather than using it as a RecyclerView holder. scheduledDate is static, so each new holder
 * replaces it. The adapter and the delivery date dialog both reach the date view of the last row
 * created.
 */
package app.staples.mobile.cfa.sku.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.DeliveryOptionEditor;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.QuantityEditor;

public final class CartItemViewHolder {

    ImageView image;
    TextView title;
    PriceSticker priceSticker;
    TextView totalPrice;
    QuantityEditor qtyEditor;
    View deleteButton;
    View divider;
    /**
     * Assigned through this in the constructor, but being static it is one slot shared by all
     * holders. It is null until the first holder is created, and the date dialog reads it.
     */
    static TextView scheduledDate;
    TextView changeDate;
    DeliveryOptionEditor deliveryOption;

    CartItemViewHolder(View itemView) {
        this.image = (ImageView) itemView.findViewById(R.id.cartitem_image);
        this.title = (TextView) itemView.findViewById(R.id.cartitem_title);
        this.priceSticker = (PriceSticker) itemView.findViewById(R.id.cartitem_price);
        this.totalPrice = (TextView) itemView.findViewById(R.id.total_price);
        this.qtyEditor = (QuantityEditor) itemView.findViewById(R.id.cartitem_qty);
        this.deleteButton = itemView.findViewById(R.id.cartitem_delete);
        this.divider = itemView.findViewById(R.id.cart_item_horizontal_line);
        this.scheduledDate = (TextView) itemView.findViewById(R.id.scheduled_date);
        this.changeDate = (TextView) itemView.findViewById(R.id.change_date);
        this.deliveryOption = (DeliveryOptionEditor) itemView.findViewById(R.id.delivery_quantity);
    }
}
