/*
 * Feeds the coupon list of a RecyclerView: filterCoupons copies the coupons that match a chosen
 * type into the adapter's own list and remembers that type, and onBindViewHolder then fills each
 * CouponViewHolder row from that list. A row's layout depends on the coupon's own type (Omni,
 * In-Store or Online, compared without case), which decides whether the in-store section with its
 * barcode, the online section with its redeem button, or both are visible. filterCoupons must run
 * before the first bind, because binding reads the stored filter type. Clicks on each row's
 * disclaimer and redeem views go to one shared listener, which finds the coupon through the view's
 * tag.
 */
package app.staples.mobile.cfa.coupon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.configurator.model.Coupons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {

    /**
     * Type names compared case-insensitively both with the filter value passed to filterCoupons
     * and with each coupon's getCouponType().
     */
    private final String onlineType = "Online";
    private final String inStoreType = "In-Store";
    private final String omniType = "Omni";
    /**
     * In-store code value that means no barcode is shown, only the no_code_required text; matched
     * case-insensitively.
     */
    private final String noCodeRequiredText = "No code Required";
    // In-store codes of this length are shown as a Code128C barcode, the short ones as Code128A
    private final int longCodeLength = 16;
    private final int shortCodeLength = 5;
    private Context context;
    private LayoutInflater inflater;
    private Picasso imageLoader;
    private int imageWidth;
    private int imageHeight;
    private String couponType;
    private Drawable placeholderDrawable;

    /**
     * Rows currently shown. filterCoupons rebuilds it in place, and CouponFragment reads it to
     * find a tapped item's index for analytics.
     */
    List<Coupons> coupons;

    /**
     * Must be set by the owner before views are created, because onCreateViewHolder attaches it to
     * every row's disclaimer and redeem views.
     */
    View.OnClickListener onClickListener;

    public CouponAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = Picasso.with(context);

        Resources resource = context.getResources();
        imageWidth = resource.getDimensionPixelSize(R.dimen.image_square_size_120dp);
        imageHeight = resource.getDimensionPixelSize(R.dimen.image_square_size_120dp);
        coupons = new ArrayList<>();
        placeholderDrawable = resource.getDrawable(R.drawable.no_photo);
    }

    /**
     * An Online or In-Store filter keeps only coupons of exactly that type, so Omni coupons appear
     * only under any other filter value, such as All, which copies every item in order. The list
     * is cleared first, so a second call replaces the rows rather than appending. The full refresh
     * redraws every row, including the store-type label that depends on the stored filter.
     */
    public final void filterCoupons(List<Coupons> itemList, String couponType) {
        coupons.clear();
        if (couponType.equalsIgnoreCase(onlineType)) {
            for (Coupons mCoupons : itemList) {
                if (mCoupons.getCouponType().equalsIgnoreCase(onlineType)) {
                    coupons.add(mCoupons);
                }
            }
        } else if (couponType.equalsIgnoreCase(inStoreType)) {
            for (Coupons mCoupons : itemList) {
                if (mCoupons.getCouponType().equalsIgnoreCase(inStoreType)) {
                    coupons.add(mCoupons);
                }
            }
        } else {
            for (Coupons mCoupons : itemList) {
                coupons.add(mCoupons);
            }
        }
        this.couponType = couponType;
        notifyDataSetChanged();
    }

    /**
     * Turns a two-digit-year date such as 03/05/24 into March 05, 2024, with the month name taken
     * from the default locale. When parsing fails, the exception is logged and the input string is
     * returned unchanged, so a malformed date still shows as it came.
     */
    private static String formatExpiryDate(String token) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(token);
        } catch (ParseException e) {
            com.crittercism.app.Crittercism.logHandledException(e);
        }
        if (convertedDate == null) {
            return token;
        }
        SimpleDateFormat sdfnewformat = new SimpleDateFormat("MMMM dd, yyyy");
        String finalDateString = sdfnewformat.format(convertedDate);
        return finalDateString;
    }

    @Override
    public final CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.coupon_item, viewGroup, false);
        CouponViewHolder couponViewHolder = new CouponViewHolder(view);
        // Listeners are attached once per holder. The coupon they act on changes with each bind
        // through setTag.
        couponViewHolder.disclaimerView.setOnClickListener(onClickListener);
        couponViewHolder.redeemButton.setOnClickListener(onClickListener);
        return couponViewHolder;
    }

    @Override
    public final void onBindViewHolder(CouponViewHolder couponViewHolder, int position) {
        Coupons couponItem = coupons.get(position);
        // Tagging both clickable views with the bound coupon lets the shared listener act on
        // whichever row was tapped, even after the holder is recycled for another position.
        couponViewHolder.redeemButton.setTag(couponItem);
        couponViewHolder.disclaimerView.setTag(couponItem);
        couponViewHolder.offerView.setText(AppUtils.stripHtml(couponItem.getOffer()));
        couponViewHolder.subcategoryNameView.setText(AppUtils.stripHtml(couponItem.getItemName()));
        // An empty image name shows the placeholder directly. Otherwise the name is inserted into
        // an image-service address, and the placeholder stays until the download finishes.
        if ("".equals(couponItem.getImage())) {
            couponViewHolder.image.setImageDrawable(placeholderDrawable);
        } else {
            String URL = "http://images.example/s7/is/image/store/" + couponItem.getImage() + "_sc7?$cprelatedimage$";
            imageLoader.load(URL).placeholder(placeholderDrawable).into(couponViewHolder.image, null);
        }
        // Omni coupons show both sections. Each code block is filled only when its own code is
        // non-empty.
        if (omniType.equalsIgnoreCase(couponItem.getCouponType())) {
            couponViewHolder.storeTypeView.setText(R.string.OMNI);
            couponViewHolder.inStoreLayout.setVisibility(View.VISIBLE);
            couponViewHolder.onlineLayout.setVisibility(View.VISIBLE);
            if (!"".equalsIgnoreCase(couponItem.getInStoreCouponCode())) {
                // The no-code text replaces both barcodes with a fixed message instead of treating
                // the text as a code.
                if (noCodeRequiredText.equalsIgnoreCase(couponItem.getInStoreCouponCode())) {
                    couponViewHolder.barcode128A.setVisibility(View.GONE);
                    couponViewHolder.barcode128C.setVisibility(View.GONE);
                    couponViewHolder.inStoreCodeView.setText(R.string.no_code_required);
                } else {
                    // Only 16- and 5-character codes get a barcode; other lengths hide both
                    // barcodes and set just the text.
                    if (couponItem.getInStoreCouponCode().length() == longCodeLength) {
                        couponViewHolder.barcode128A.setVisibility(View.GONE);
                        couponViewHolder.barcode128C.setVisibility(View.VISIBLE);
                        couponViewHolder.barcode128C.setText(couponItem.getInStoreCouponCode());
                    } else if (couponItem.getInStoreCouponCode().length() == shortCodeLength) {
                        couponViewHolder.barcode128A.setVisibility(View.VISIBLE);
                        couponViewHolder.barcode128C.setVisibility(View.GONE);
                        couponViewHolder.barcode128A.setText(couponItem.getInStoreCouponCode());
                    } else {
                        couponViewHolder.barcode128A.setVisibility(View.GONE);
                        couponViewHolder.barcode128C.setVisibility(View.GONE);
                    }
                    couponViewHolder.inStoreCodeView.setText(couponItem.getInStoreCouponCode());
                }
            }
            if (!"".equalsIgnoreCase(couponItem.getOnlineCouponCode())) {
                couponViewHolder.redeemButton.setVisibility(View.VISIBLE);
                // The button reads Shop Now once this online code is among the cart's applied
                // codes, and Redeem Online otherwise. CouponFragment chooses its action from this
                // label.
                if (CartManager.appliedCouponCodes.contains(couponItem.getOnlineCouponCode())) {
                    couponViewHolder.redeemButton.setText(R.string.shop_now);
                } else {
                    couponViewHolder.redeemButton.setText(R.string.redeem_online);
                }
                couponViewHolder.onlineCodeView.setText(couponItem.getOnlineCouponCode());
            }
        } else if (inStoreType.equalsIgnoreCase(couponItem.getCouponType())) {
            couponViewHolder.onlineLayout.setVisibility(View.GONE);
            couponViewHolder.inStoreLayout.setVisibility(View.VISIBLE);
            couponViewHolder.storeTypeView.setText(R.string.in_store_only);
            couponViewHolder.redeemButton.setVisibility(View.GONE);
            // In-store-only coupons hide the online section and the redeem button. The code text
            // goes through the coupon_number format string.
            couponViewHolder.inStoreCodeView.setText(String.format(context.getResources().getString(R.string.coupon_number), couponItem.getInStoreCouponCode()));
            // Same length rule as the Omni branch: 16 characters picks the 128C barcode, 5 picks
            // 128A, and any other length hides both.
            if (couponItem.getInStoreCouponCode().length() == longCodeLength) {
                couponViewHolder.barcode128A.setVisibility(View.GONE);
                couponViewHolder.barcode128C.setVisibility(View.VISIBLE);
                couponViewHolder.barcode128C.setText(couponItem.getInStoreCouponCode());
            } else if (couponItem.getInStoreCouponCode().length() == shortCodeLength) {
                couponViewHolder.barcode128A.setVisibility(View.VISIBLE);
                couponViewHolder.barcode128C.setVisibility(View.GONE);
                couponViewHolder.barcode128A.setText(couponItem.getInStoreCouponCode());
            } else {
                couponViewHolder.barcode128A.setVisibility(View.GONE);
                couponViewHolder.barcode128C.setVisibility(View.GONE);
            }
        } else if (onlineType.equalsIgnoreCase(couponItem.getCouponType())) {
            // Online coupons hide both barcodes and the in-store section and always show the
            // redeem button.
            couponViewHolder.barcode128A.setVisibility(View.GONE);
            couponViewHolder.barcode128C.setVisibility(View.GONE);
            couponViewHolder.inStoreLayout.setVisibility(View.GONE);
            couponViewHolder.onlineLayout.setVisibility(View.VISIBLE);
            couponViewHolder.storeTypeView.setText(R.string.online);
            couponViewHolder.redeemButton.setVisibility(View.VISIBLE);
            if (CartManager.appliedCouponCodes.contains(couponItem.getOnlineCouponCode())) {
                couponViewHolder.redeemButton.setText(R.string.shop_now);
            } else {
                couponViewHolder.redeemButton.setText(R.string.redeem_online);
            }
            couponViewHolder.onlineCodeView.setText(couponItem.getOnlineCouponCode());
        }
        // Uses the type stored by filterCoupons. The store-type label is hidden under the Online
        // and In-Store filters and shown under any other value.
        if (couponType.equalsIgnoreCase(onlineType) || couponType.equalsIgnoreCase(inStoreType)) {
            couponViewHolder.storeTypeView.setVisibility(View.GONE);
        } else {
            couponViewHolder.storeTypeView.setVisibility(View.VISIBLE);
        }
        // The expiry text is the reformatted date inserted into the coupon_number format string.
        couponViewHolder.expireDateView.setText(String.format(context.getResources().getString(R.string.coupon_number), formatExpiryDate(couponItem.getExpiryDate())));
    }

    @Override
    public final int getItemCount() {
        // Reports zero rows when the list is null.
        return coupons != null ? coupons.size() : 0;
    }
}
