/*
 * Holds the views of one coupon row, looked up once by id from the coupon_item layout so that
 * CouponAdapter can fill them on each bind without searching again. The fields are package-visible
 * because the adapter writes them directly. The two barcode widgets are the library's Code128 A
 * and C variants, and the adapter makes at most one of them visible for a given code length.
 */
package app.staples.mobile.cfa.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

import com.talterel.mobile.common.widget.Code128ABarcode;
import com.talterel.mobile.common.widget.Code128CBarcode;

public final class CouponViewHolder extends RecyclerView.ViewHolder {

    TextView disclaimerView;
    ImageView image;
    TextView offerView;
    TextView subcategoryNameView;
    private View loadingView;
    Code128ABarcode barcode128A;
    Code128CBarcode barcode128C;
    LinearLayout onlineLayout;
    LinearLayout inStoreLayout;
    TextView onlineCodeView;
    TextView inStoreCodeView;
    TextView storeTypeView;
    TextView expireDateView;
    Button redeemButton;

    /**
     * The cast types must match the layout's views, or construction throws ClassCastException.
     */
    CouponViewHolder(View view) {
        super(view);
        image = (ImageView) view.findViewById(R.id.image);
        offerView = (TextView) view.findViewById(R.id.offer);
        subcategoryNameView = (TextView) view.findViewById(R.id.subcategory_name);
        loadingView = view.findViewById(R.id.bundle_whirlie);
        barcode128A = (Code128ABarcode) view.findViewById(R.id.barcode128A);
        barcode128C = (Code128CBarcode) view.findViewById(R.id.barcode128C);
        onlineLayout = (LinearLayout) view.findViewById(R.id.coupon_online_layout);
        inStoreLayout = (LinearLayout) view.findViewById(R.id.coupon_instore_layout);
        onlineCodeView = (TextView) view.findViewById(R.id.coupon_code_online);
        inStoreCodeView = (TextView) view.findViewById(R.id.coupon_code_instore);
        disclaimerView = (TextView) view.findViewById(R.id.disclaimer);
        storeTypeView = (TextView) view.findViewById(R.id.in_store);
        expireDateView = (TextView) view.findViewById(R.id.expire_date);
        redeemButton = (Button) view.findViewById(R.id.redeem_online);
    }
}
