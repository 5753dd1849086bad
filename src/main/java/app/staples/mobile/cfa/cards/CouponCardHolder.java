/*
 * Caches the coupon card's views for one RecyclerView row, finding each once by id in the
 * constructor. The views come in two parallel slots, first and second, each with a layout, an
 * image, offer text and item-name text. Beside them sit a title and a view-all link, and binding
 * code in this package reads the package-private fields directly.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.staples.R;
import app.staples.mobile.cfa.widget.RobotoTextView;

public final class CouponCardHolder extends RecyclerView.ViewHolder {
    CardView couponCard;
    LinearLayout firstCouponLayout;
    LinearLayout secondCouponLayout;
    private LinearLayout couponDetailsLayout;
    RobotoTextView couponsTitle;
    RobotoTextView viewAllLink;
    ImageView firstCouponImage;
    RobotoTextView firstCouponOffer;
    RobotoTextView firstCouponItemName;
    ImageView secondCouponImage;
    RobotoTextView secondCouponOffer;
    RobotoTextView secondCouponItemName;

    public CouponCardHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the id is missing from this row's layout, and a view of
        // another type makes the cast throw ClassCastException, so the layout and this holder must
        // change together.
        this.couponCard = (CardView) itemView.findViewById(R.id.coupon_card);
        this.couponsTitle = (RobotoTextView) itemView.findViewById(R.id.coupons_card_title);
        this.firstCouponLayout = (LinearLayout) itemView.findViewById(R.id.first_coupon_layout);
        this.secondCouponLayout = (LinearLayout) itemView.findViewById(R.id.second_coupon_layout);
        this.couponDetailsLayout = (LinearLayout) itemView.findViewById(R.id.coupon_details);
        this.viewAllLink = (RobotoTextView) itemView.findViewById(R.id.view_all);
        this.firstCouponImage = (ImageView) itemView.findViewById(R.id.first_coupon_image);
        this.firstCouponOffer = (RobotoTextView) itemView.findViewById(R.id.first_coupon_offer);
        this.firstCouponItemName = (RobotoTextView) itemView.findViewById(R.id.first_coupon_item_name);
        this.secondCouponImage = (ImageView) itemView.findViewById(R.id.second_coupon_image);
        this.secondCouponOffer = (RobotoTextView) itemView.findViewById(R.id.second_coupon_offer);
        this.secondCouponItemName = (RobotoTextView) itemView.findViewById(R.id.second_coupon_item_name);
    }
}
