/*
 * Builds a rewards benefit screen. When the session's user details hold a non-empty custom pick
 * SKU list, it inflates one clickable row per non-null entry into a container, each row showing
 * the product's name, image, price and a price indicator; otherwise the container stays hidden.
 * Tapping a row hands its name and part number to the host MainActivity's selectSkuItem. A
 * clickable span in the terms summary opens a StaplesPlusTermsFragment through selectFragment. The
 * activity is cached in onCreate, which the fragment lifecycle runs before onCreateView, and
 * onResume sets up the shared ActionBar for this page type.
 */
package app.staples.mobile.cfa.rewards;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.PriceSticker;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.nephos.model.sku.Item;
import com.talterel.mobile.common.access.nephos.model.sku.Items;
import com.talterel.mobile.common.access.nephos.model.sku.PriceInfo;

import java.util.List;

public final class BrpBenefitFragment extends Fragment {
    /**
     * Host activity, cast once in onCreate; if the fragment is attached to any other activity
     * type, that cast throws ClassCastException.
     */
    MainActivity activity;
    /**
     * Holds the inflated pick rows; it stays hidden unless at least one pick item exists.
     */
    private LinearLayout fivePickLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("BrpBenefitFragment:onCreateView(): Displaying Brp benefit screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(this.activity.getResources().getString(R.string.brp_benefit));
        View contentView = inflater.inflate(R.layout.brp_benefit_layout, container, false);
        this.fivePickLayout = (LinearLayout) contentView.findViewById(R.id.five_pick_layout);
        // Hidden by default, so a null or empty pick list leaves no blank area; it is made visible
        // below only when items exist.
        this.fivePickLayout.setVisibility(View.GONE);
        TextView linkText = (TextView) contentView.findViewById(R.id.terms_conditions_summary);
        // Every link of the chain is checked for null, and the list must have a size above zero,
        // before anything is read; any failure skips the whole pick section.
        if (!(SessionManager.getUserDetails() == null || SessionManager.getUserDetails().getCustomPickSkuList() == null || SessionManager.getUserDetails().getCustomPickSkuList().getItems() == null || SessionManager.getUserDetails().getCustomPickSkuList().getItems().size() <= 0)) {
            List<Items> brpProductList = SessionManager.getUserDetails().getCustomPickSkuList().getItems();
            this.fivePickLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < brpProductList.size(); i++) {
                Items item = brpProductList.get(i);
                // Null entries are skipped, so there can be fewer rows than list entries: a list
                // of five with one null yields four rows.
                if (item != null) {
                    String productName;
                    String partNumber;
                    // Inflated with the container as the parent for layout params but not attached
                    // (false); the row is added explicitly at the end of this block.
                    View brpFiveSkuPickItem = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.brp_five_sku_pick_item, this.fivePickLayout, false);
                    // A missing product or empty name falls back to an empty string, so the title
                    // and the click handler never receive null; the part number below follows the
                    // same rule.
                    if (item.getProduct() == null || TextUtils.isEmpty(item.getProduct().getName())) {
                        productName = "";
                    } else {
                        productName = item.getProduct().getName();
                    }
                    if (item.getProduct() == null || TextUtils.isEmpty(item.getProduct().getPartNumber())) {
                        partNumber = "";
                    } else {
                        partNumber = item.getProduct().getPartNumber();
                    }
                    // These locals are captured by the anonymous click listener, which needs final
                    // values.
                    final String selectedName = productName;
                    final String selectedPartNumber = partNumber;
                    ((LinearLayout) brpFiveSkuPickItem.findViewById(R.id.brp_five_sku_pick_item_layout)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            BrpBenefitFragment.this.activity.selectSkuItem(selectedName, selectedPartNumber, false);
                        }
                    });
                    ImageView productImage = (ImageView) brpFiveSkuPickItem.findViewById(R.id.product_image);
                    TextView productTitle = (TextView) brpFiveSkuPickItem.findViewById(R.id.title);
                    PriceSticker pricingSticker = (PriceSticker) brpFiveSkuPickItem.findViewById(R.id.pricing);
                    IndicatorBlock indicatorBlock = (IndicatorBlock) brpFiveSkuPickItem.findViewById(R.id.price_indicator);
                    productTitle.setText(productName);
                    // The image loads only when the first standard image URL is non-empty;
                    // otherwise the ImageView keeps what the layout defines.
                    if (!(item.getProduct() == null || item.getProduct().getImages() == null || item.getProduct().getImages().getStandard() == null || item.getProduct().getImages().getStandard().size() <= 0 || TextUtils.isEmpty(item.getProduct().getImages().getStandard().get(0)))) {
                        int imageSize = this.activity.getResources().getDimensionPixelSize(R.dimen.image_square_size);
                        Drawable placeDrawable = this.activity.getResources().getDrawable(R.drawable.no_photo);
                        // Picasso loads the image asynchronously, resized to a square of
                        // image_square_size pixels and scaled with centerInside so the whole image
                        // fits; the no_photo drawable shows until the image arrives.
                        Picasso.with(this.activity).load((String) item.getProduct().getImages().getStandard().get(0)).placeholder(placeDrawable).resize(imageSize, imageSize).centerInside().into(productImage, null);
                    }
                    // Pricing is set only when the first price item and its first PriceInfo both
                    // exist; otherwise the sticker is left untouched.
                    if (!(item.getPrice() == null || item.getPrice().getItem() == null || item.getPrice().getItem().size() <= 0 || item.getPrice().getItem().get(0) == null || ((Item) item.getPrice().getItem().get(0)).getPriceInfo() == null || ((Item) item.getPrice().getItem().get(0)).getPriceInfo().size() <= 0 || ((Item) item.getPrice().getItem().get(0)).getPriceInfo().get(0) == null)) {
                        String unitOfMeasure = "";
                        // The unit of measure stays an empty string when the composite or its
                        // value is absent.
                        if (!(((Item) item.getPrice().getItem().get(0)).getUnitOfMeasureComposite() == null || TextUtils.isEmpty(((Item) item.getPrice().getItem().get(0)).getUnitOfMeasureComposite().getUnitOfMeasure()))) {
                            unitOfMeasure = ((Item) item.getPrice().getItem().get(0)).getUnitOfMeasureComposite().getUnitOfMeasure();
                        }
                        PriceInfo priceInfo = (PriceInfo) ((Item) item.getPrice().getItem().get(0)).getPriceInfo().get(0);
                        pricingSticker.setPricing(priceInfo.getFinalPrice(), priceInfo.getBasePrice(), unitOfMeasure, null);
                    }
                    // The indicator is added to every row, including rows whose price was not set.
                    indicatorBlock.addOversizedIndicator(R.string.your_price, R.color.staples_red, 0);
                    this.fivePickLayout.addView(brpFiveSkuPickItem);
                }
            }
        }
        // The span offsets are fixed character positions in this resource string, so the string
        // must be at least 256 characters long or setSpan throws, and editing the text moves which
        // words are clickable.
        SpannableString spannableString = new SpannableString(this.activity.getResources().getString(R.string.terms_conditions_summary));
        // Characters 235..256 of the summary form the link to the full terms.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                StaplesPlusTermsFragment termsFragment = new StaplesPlusTermsFragment();
                // Each tap creates a fresh terms fragment and passes an empty string as the first
                // argument.
                BrpBenefitFragment.this.activity.selectFragment("", termsFragment, TransitionAnimation.RIGHT);
            }
        }, 235, 256, 0);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the span
        // would not react.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        // The same character range is colored so the link stands out from the rest of the summary.
        spannableString.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.staples_united_nations_blue)), 235, 256, 0);
        linkText.setText(spannableString);
        return contentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, because the ActionBar comes from a shared
        // getInstance and must be set back to this page's config when the screen returns.
        ActionBar.getInstance().setConfig(PageType.BRP_BENEFIT);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }
}
