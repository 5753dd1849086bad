/*
 * Holds the views of one cart item row. They are looked up once by id, so the adapter can rebind a
 * reused row without searching again. It is kept as the row view's tag, which is how the adapter
 * finds it among a group card's children.
 */
package app.staples.mobile.cfa.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.QuantityEditor;

final class CartItemHolder {
    ImageView image;
    TextView title;
    PriceSticker priceSticker;
    TextView totalPrice;
    View rebateNote;
    TextView bepNote;
    IndicatorBlock indicators;
    QuantityEditor quantityEditor;
    View deleteButton;
    /**
     * Shown in place of the pickup switch for retail-only items.
     */
    TextView availabilityText;
    LinearLayout bopisTextLayout;
    /**
     * Whole pickup section; the adapter hides it together with horizontalLine for items that are
     * not eligible.
     */
    LinearLayout bopisLayout;
    TextView bopisText;
    /**
     * Turns blue when the switch is checked and dark gray when unchecked.
     */
    TextView bopisCityText;
    /**
     * Its change listener is cleared and set again on every bind.
     */
    Switch bopisSwitch;
    View horizontalLine;
    /**
     * Hidden on each bind of an eligible item, but still tagged with the product.
     */
    TextView changeStoreText;

    /**
     * Every id must exist in the inflated cart_item layout, since the adapter uses each field
     * without a null check.
     */
    CartItemHolder(View itemView) {
        this.image = (ImageView) itemView.findViewById(R.id.cartitem_image);
        this.title = (TextView) itemView.findViewById(R.id.cartitem_title);
        this.bopisLayout = (LinearLayout) itemView.findViewById(R.id.bopis_layout);
        this.bopisTextLayout = (LinearLayout) itemView.findViewById(R.id.bopis_txt_layout);
        this.changeStoreText = (TextView) itemView.findViewById(R.id.bopis_change_store);
        this.bopisText = (TextView) itemView.findViewById(R.id.bopis_text);
        this.bopisCityText = (TextView) itemView.findViewById(R.id.bopis_city_txt);
        this.bopisSwitch = (Switch) itemView.findViewById(R.id.bopis_switch);
        this.priceSticker = (PriceSticker) itemView.findViewById(R.id.cartitem_price);
        this.totalPrice = (TextView) itemView.findViewById(R.id.total_price);
        this.rebateNote = itemView.findViewById(R.id.rebate_note);
        this.bepNote = (TextView) itemView.findViewById(R.id.bep_note);
        this.availabilityText = (TextView) itemView.findViewById(R.id.availability);
        this.indicators = (IndicatorBlock) itemView.findViewById(R.id.indicators);
        this.quantityEditor = (QuantityEditor) itemView.findViewById(R.id.cartitem_qty);
        this.deleteButton = itemView.findViewById(R.id.cartitem_delete);
        this.horizontalLine = itemView.findViewById(R.id.cart_item_horizontal_line);
    }
}
