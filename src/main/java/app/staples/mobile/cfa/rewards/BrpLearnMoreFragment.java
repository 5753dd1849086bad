/*
 * Builds the enrollment learn-more screen: one row per popular item and an expandable question
 * list, all filled from app resources, plus an enroll button whose label and action depend on the
 * cart. Both onCreateView and onResume scan the cart for one SKU string. When it is found, they
 * switch the button and the action bar's secondary label to the complete-enrollment text and tag
 * both with that String. onClick reads the tag: a String opens the cart, and anything else adds
 * that same SKU to the cart. The button lives in a static field that onCreateView assigns and
 * onResume reuses, so onCreateView has to run first.
 */
package app.staples.mobile.cfa.rewards;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.CartResultHandler;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.PriceSticker;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.cart.OrderItem;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;

import java.util.ArrayList;
import java.util.List;

public final class BrpLearnMoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreate. Every later callback reads resources and navigates through it, so onCreate
     * has to run before onCreateView.
     */
    private MainActivity activity;
    /**
     * Static and reassigned on each onCreateView, so onResume and the tag check in onClick work on
     * whichever button was inflated last.
     */
    public static TextView enrollButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("BrpLearnMoreFragment:onCreateView(): Displaying learn more screen for brp entry point.");
        // The screen name comes from a string resource, so analytics sees the localized text.
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.brp_learn_more_screen));
        final View view = inflater.inflate(R.layout.brp_learn_more_layout, container, false);

        final LinearLayout popularSkuLayout=(LinearLayout) view.findViewById(R.id.popular_sku_layout);
        final LinearLayout faqLayout=(LinearLayout) view.findViewById(R.id.frequently_asked_questions_layout);
        enrollButton=(TextView) view.findViewById(R.id.brp_enroll_now);

        enrollButton.setOnClickListener(this);

        // Remote config value for the enrollment price. When it is null or empty, the offer text
        // keeps the layout's default.
        String dynamicEnrollmentPrice = AppConfigurator.getInstance().findKeyConfigByHolding("StaplesPlusEnrollment", "enrollmentPrice");

        // String.format substitutes the config value into the just_$_49_dynamic resource, so that
        // resource has to hold exactly one string format specifier.
        if (!TextUtils.isEmpty(dynamicEnrollmentPrice))
        {
            ((TextView) view.findViewById(R.id.enrollment_offer)).setText(String.format(activity.getResources().getString(R.string.just_$_49_dynamic),dynamicEnrollmentPrice));
        }
        /** Change enrollment button text to 'Complete Enrollment' if brp fee is added in cart **/
        if (CartManager.getCart()!=null && CartManager.getCart().getProduct()!=null && CartManager.getCart().getProduct().size()>0)
        {
            // Every cart line is compared. A match sets the complete-enrollment text and a String
            // tag on both the button and the action bar label. A freshly inflated button has no
            // tag, so when nothing matches onClick stays on its add-to-cart path.
            for (int i=0;i<CartManager.getCart().getProduct().size();i++)
            {
                // The literal is the receiver, so a null SKU on a cart line just fails the match.
                // The comparison ignores case, and this is the same SKU string that onClick adds.
                if ("2400385".equalsIgnoreCase(CartManager.getCart().getProduct().get(i).getSku()))
                {
                    enrollButton.setText(activity.getResources().getString(R.string.complete_enrollment));
                    ActionBar.secondaryLabel.setText(activity.getResources().getString(R.string.complete_enrollment));
                    // This String tag is what onClick tests with instanceof to choose between
                    // opening the cart and adding the SKU.
                    enrollButton.setTag((activity.getResources().getString(R.string.complete_enrollment)));
                    ActionBar.secondaryLabel.setTag(activity.getResources().getString(R.string.complete_enrollment));

                }
            }
        }

        // The popular items are fixed: six entries, each built from a drawable and four string
        // resources. Prices stay as text and are parsed only when a row is bound.
        List<PopularSku> popularSkus=new ArrayList<>();

        //Adding list of Popular sku items
        PopularSku popularSku= new PopularSku();
        popularSku.imageRes=R.drawable.sku_1;
        popularSku.productName=activity.getResources().getString(R.string.sku_1_productname);
        popularSku.finalPrice=activity.getResources().getString(R.string.sku_1_finalprice);
        popularSku.wasPrice=activity.getResources().getString(R.string.sku_1_wasprice);
        popularSku.discountPrice=activity.getResources().getString(R.string.sku_1_discount_price);
        popularSkus.add(popularSku);

        popularSku= new PopularSku();
        popularSku.imageRes=R.drawable.sku_2;
        popularSku.productName=activity.getResources().getString(R.string.sku_2_productname);
        popularSku.finalPrice=activity.getResources().getString(R.string.sku_2_finalprice);
        popularSku.wasPrice=activity.getResources().getString(R.string.sku_2_wasprice);
        popularSku.discountPrice=activity.getResources().getString(R.string.sku_2_discount_price);
        popularSkus.add(popularSku);

        popularSku=new PopularSku();
        popularSku.imageRes=R.drawable.sku_5;
        popularSku.productName=activity.getResources().getString(R.string.sku_3_productname);
        popularSku.finalPrice=activity.getResources().getString(R.string.sku_3_finalprice);
        popularSku.wasPrice=activity.getResources().getString(R.string.sku_3_wasprice);
        popularSku.discountPrice=activity.getResources().getString(R.string.sku_3_discount_price);
        popularSkus.add(popularSku);


        popularSku=new PopularSku();
        popularSku.imageRes=R.drawable.sku_3;
        popularSku.productName=activity.getResources().getString(R.string.sku_4_productname);
        popularSku.finalPrice=activity.getResources().getString(R.string.sku_4_finalprice);
        popularSku.wasPrice=activity.getResources().getString(R.string.sku_4_wasprice);
        popularSku.discountPrice=activity.getResources().getString(R.string.sku_4_discount_price);
        popularSkus.add(popularSku);

        popularSku=new PopularSku();
        popularSku.imageRes=R.drawable.sku_4;
        popularSku.productName=activity.getResources().getString(R.string.sku_5_productname);
        popularSku.finalPrice=activity.getResources().getString(R.string.sku_5_finalprice);
        popularSku.wasPrice=activity.getResources().getString(R.string.sku_5_wasprice);
        popularSku.discountPrice=activity.getResources().getString(R.string.sku_5_discount_price);
        popularSkus.add(popularSku);

        popularSku=new PopularSku();
        popularSku.imageRes=R.drawable.sku_6;
        popularSku.productName=activity.getResources().getString(R.string.sku_6_productname);
        popularSku.finalPrice=activity.getResources().getString(R.string.sku_6_finalprice);
        popularSku.wasPrice=activity.getResources().getString(R.string.sku_6_wasprice);
        popularSku.discountPrice=activity.getResources().getString(R.string.sku_6_discount_price);
        popularSkus.add(popularSku);

        // Five question and answer pairs from string resources, shown in this order.
        List<FaqItem> faqItems=new ArrayList<>();

        // Adding Faq list items
        FaqItem faqItem=new FaqItem();
        faqItem.question=activity.getResources().getString(R.string.question_1);
        faqItem.answer=activity.getResources().getString(R.string.answer_1);
        faqItems.add(faqItem);

        faqItem=new FaqItem();
        faqItem.question=activity.getResources().getString(R.string.question_2);
        faqItem.answer=activity.getResources().getString(R.string.answer_2);
        faqItems.add(faqItem);

        faqItem=new FaqItem();
        faqItem.question=activity.getResources().getString(R.string.question_3);
        faqItem.answer=activity.getResources().getString(R.string.answer_3);
        faqItems.add(faqItem);

        faqItem=new FaqItem();
        faqItem.question=activity.getResources().getString(R.string.question_4);
        faqItem.answer=activity.getResources().getString(R.string.answer_4);
        faqItems.add(faqItem);

        faqItem=new FaqItem();
        faqItem.question=activity.getResources().getString(R.string.question_5);
        faqItem.answer=activity.getResources().getString(R.string.answer_5);
        faqItems.add(faqItem);

        // Each row is inflated with attachToRoot false, so it gets the parent's layout params
        // without being attached, and then it is added explicitly with addView.
        for (int i=0;i<popularSkus.size();i++)
        {
            View theInflatedView = getActivity().getLayoutInflater().inflate(R.layout.brp_popular_sku_layout, popularSkuLayout, false);
            ImageView brpSku=(ImageView) theInflatedView.findViewById(R.id.brp_sku);
            TextView productName=(TextView) theInflatedView.findViewById(R.id.product_name);
            PriceSticker final_price=(PriceSticker)theInflatedView.findViewById(R.id.finalprice);
            PriceSticker old_price=(PriceSticker) theInflatedView.findViewById(R.id.wasprice);
            TextView discountPrice=(TextView) theInflatedView.findViewById(R.id.discount_price);
            discountPrice.setText(popularSkus.get(i).discountPrice);
            brpSku.setImageResource(popularSkus.get(i).imageRes);
            productName.setText(popularSkus.get(i).productName);
            // Both prices go through AppUtils.parseFloat. The final price fills the first pricing
            // argument with 0 as the second, and the was-price sticker gets the reverse plus a
            // trailing true flag.
            final_price.setPricing(AppUtils.parseFloat(popularSkus.get(i).finalPrice), 0F, null, null);
            old_price.setPricing(0F, AppUtils.parseFloat(popularSkus.get(i).wasPrice), null, null, true);

            popularSkuLayout.addView(theInflatedView);
        }

        // Adding list items to Frequently asked questions view container
        for (int i=0;i<faqItems.size();i++)
        {
            // Each row gets its own listener that captures that row's answer and icons, so
            // toggling one question leaves the others untouched.
            View theInflatedView = getActivity().getLayoutInflater().inflate(R.layout.brp_frequently_asked_que, faqLayout, false);
            LinearLayout questionClickLayout=(LinearLayout) theInflatedView.findViewById(R.id.question_layout);
            TextView question=(TextView) theInflatedView.findViewById(R.id.question);
            TextView answer=(TextView) theInflatedView.findViewById(R.id.answer);
            ImageView expandImage=(ImageView) theInflatedView.findViewById(R.id.expand);
            ImageView collapseImage=(ImageView) theInflatedView.findViewById(R.id.collapse);
            questionClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The toggle is keyed on the answer's visibility. A visible answer is hidden
                    // along with the collapse icon and the expand icon is shown; a hidden answer
                    // gets the reverse.
                    boolean isvisible =answer.getVisibility() == View.VISIBLE;
                    answer.setVisibility(isvisible ? View.GONE : View.VISIBLE);
                    collapseImage.setVisibility(isvisible ? View.GONE : View.VISIBLE);
                    expandImage.setVisibility(isvisible ? View.VISIBLE : View.GONE);
                }
            });
            question.setText(faqItems.get(i).question);
            answer.setText(faqItems.get(i).answer);
            faqLayout.addView(theInflatedView);
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The action bar is configured for this page before its secondary label is written below.
        ActionBar.getInstance().setConfig(PageType.BRP_LEARN_MORE);
        ActionBar.getInstance().setVisibility(View.VISIBLE);

        /** Change Join Now to 'Complete Enrollment' if brp fee is added in cart **/
        if (CartManager.getCart()!=null && CartManager.getCart().getProduct()!=null && CartManager.getCart().getProduct().size()>0)
        {
            // Walks the cart until a line matches. A match sets the complete-enrollment text with
            // a String tag and stops the loop. Each non-matching line before it writes the
            // join-now text with Integer tag 1, which a later match overwrites. Example: cart [A,
            // SKU, B] means A writes join-now, SKU overwrites it and breaks, and B is never read.
            // Cart [A, B] ends on join-now.
            for (int i=0;i<CartManager.getCart().getProduct().size();i++)
            {
                if ("2400385".equalsIgnoreCase(CartManager.getCart().getProduct().get(i).getSku()))
                {

                    enrollButton.setText(activity.getResources().getString(R.string.complete_enrollment));
                    ActionBar.secondaryLabel.setText(activity.getResources().getString(R.string.complete_enrollment));
                    enrollButton.setTag((activity.getResources().getString(R.string.complete_enrollment)));
                    ActionBar.secondaryLabel.setTag(activity.getResources().getString(R.string.complete_enrollment));
                    break;
                }
                else
                {
                    ActionBar.secondaryLabel.setText(activity.getResources().getString(R.string.join_now));
                    ActionBar.secondaryLabel.setTag(1);
                }
            }
        }
        else
        {
            // A null or empty cart gets the same join-now text and Integer tag 1.
            ActionBar.secondaryLabel.setText(activity.getResources().getString(R.string.join_now));
            ActionBar.secondaryLabel.setTag(1);
        }



    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.brp_enroll_now:
                // Only a String tag, which is set when the cart holds the SKU, opens the cart. A
                // null tag on a fresh button falls through to the add path.
                if (v.getTag() instanceof  String )
                {
                    activity.selectShoppingCart();
                }
                else
                {
                    // Shows progress, builds a one-line order list for the same SKU string the
                    // cart scans look for, hands it with the activity to a CartResultHandler, and
                    // records the enrollment action.
                    activity.showProgressIndicator();
                    List<OrderItem> productList = new ArrayList<>();
                    productList.add(new OrderItem(null, "2400385", 1, ProviderType.STA.toString(), null));
                    CartResultHandler cartResultHandler = new CartResultHandler(productList, activity, "");
                    Tracker.getInstance().trackActionForBrpEnrollment(Tracker.PageType.PAGE_BRP, "Enroll in Staples Plus Today:Enroll in Staples Plus ($49/year)");
                }
                break;
        }
    }
}
