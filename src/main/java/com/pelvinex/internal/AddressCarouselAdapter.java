/*
 * Backs a ViewPager that shows a carousel of address cards taken from the shared CheckoutFlowData
 * session, with an add-address page as its last page. The constructor builds the list once:
 * shipping addresses first, plus, in shipping mode, the selected card's billing address under the
 * conditions checked below; it then reverses the list and appends an empty BillingAddress2 as the
 * add slot. instantiateItem fills one page per position, shows a not-accepted banner when needed,
 * and wires the taps. The banner's close and expand icons run slideOut, which then calls slideIn.
 * Each address's collapsed flag lets a rebuilt page come back in the same state.
 */
package com.pelvinex.internal;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.widget.ReviewAndContinueTrayActionsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressCarouselAdapter extends PagerAdapter {

    /**
     * Used as the fragment tag when the review dialog is shown.
     */
    static final String TAG = AddressCarouselAdapter.class.getSimpleName();
    /**
     * Only the first page ever instantiated by this adapter gets full scale; every later page
     * starts at 0.75, including pages rebuilt after notifyDataSetChanged.
     */
    private boolean initialScaleApplied = false;
    /**
     * Supplies resources and the support fragment manager for the dialog.
     */
    VisaActivity fragmentActivity;
    /**
     * Supplies the banner strings and is handed to the review dialog.
     */
    VisaActivity visaActivity;
    /**
     * Chooses which acceptance flag is checked and what a tap does.
     */
    boolean isShipping = false;
    CheckoutFlowData session = CheckoutFlowData.getInstance();


    /**
     * Holds BillingAddress2 objects. The last element is always the empty placeholder for the add
     * page.
     */
    ArrayList addresses;

    public AddressCarouselAdapter(final VisaActivity activity, final VisaActivity visaActivity, boolean isShipping) {
        this.visaActivity = visaActivity;
        this.fragmentActivity = activity;
        addresses = new ArrayList();
        this.isShipping = isShipping;
        // If the session has no intent data, the list ends up holding only the placeholder.
        IntentResponseWrapper mWrapper = session.getIntentData();
        if (mWrapper != null && mWrapper.getShippingAddresses() != null) {
            addresses.addAll(mWrapper.getShippingAddresses());
        }

        // Example: shipping addresses [A, B] and one card whose billing id matches neither gives
        // [A, B, card]. Reversing gives [card, B, A], and the placeholder makes 4 pages.
        if (isShipping && mWrapper != null) {
            List<SavedCard> cards = mWrapper.getPaymentInstruments();
            if(cards != null) {
                // Only add card billing address into ShippingAddress list if there's only one PI.
                if (cards.size() == 1) {
                    SavedCard card = session.getCurrentlySelectedPi();
                    if (card != null && card.getBillingAddress() != null && mWrapper.getShippingAddresses() != null) {
                        boolean found = false;
                        for(BillingAddress2 address:mWrapper.getShippingAddresses()){
                            // Ids are compared ignoring case. A match means the billing address is
                            // already in the list and must not be added twice.
                            if(address.getId().equalsIgnoreCase(card.getBillingAddressId())){
                                found = true;
                                break;
                            }
                        }

                        if(!found) {
                            addresses.add(card.getBillingAddress());
                        }
                    }
                }
            }
        }
        // The list is reversed before the placeholder is appended, so the add page stays last.
        Collections.reverse(addresses);
        addresses.add(new BillingAddress2());

    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        // Inflate the View and set an id so we can identify it

        final RelativeLayout layout = (RelativeLayout) View.inflate(collection.getContext(),
                R.layout.vco_address_carousel_item, null);
        // The page id is its position.
        layout.setId(position);

        final BillingAddress2 address = (BillingAddress2) addresses.get(position);

        final RelativeLayout ll = (RelativeLayout) layout.findViewById(R.id.com_pelvinex_checkout_ll_visa_address_carousel_item);
        final RelativeLayout cardLayout = (RelativeLayout) layout.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted);
        final RelativeLayout availLayout = (RelativeLayout) layout.findViewById(R.id.com_pelvinex_checkout_rl_not_available);
        final TextView notAvailText = (TextView) layout.findViewById(R.id.com_pelvinex_checkout_tv_not_accepted);
        final ImageView ivClose = (ImageView) layout.findViewById(R.id.com_pelvinex_checkout_iv_close);
        final ImageView ivExpand = (ImageView) layout.findViewById(R.id.com_pelvinex_checkout_iv_open);

        // Both banner layouts start hidden. The not-accepted message or the stored collapsed flag
        // below decides which one, if any, appears.
        cardLayout.setVisibility(View.GONE);
        availLayout.setVisibility(View.GONE);

        // An empty message means no banner.
        String message ="";

        final boolean isAddButton = (position == addresses.size()-1);
        if(!isAddButton){
            // Shipping pages test isBillingAccepted and billing pages test getAccepted. Both use
            // the same string, filled with the country name. Only accepted, non-add pages get the
            // carousel background.
            if(isShipping && !address.isBillingAccepted()){
                message = visaActivity.getString(R.string.vco_rnc_error_merchant_ship_msg, CountryRegistry.getCountryName(address.getCountryCode()));
            }else if(!isShipping && !address.getAccepted()){
                message = visaActivity.getString(R.string.vco_rnc_error_merchant_ship_msg, CountryRegistry.getCountryName(address.getCountryCode()));
            }else {
                ll.setBackgroundResource(R.drawable.com_pelvinex_checkout_carousel_bkgnd);
            }
        }

        if(!message.isEmpty()){
            cardLayout.setVisibility(View.VISIBLE);
            availLayout.setVisibility(View.GONE);
            notAvailText.setText(message);
        }


        final ImageView ivAdd = (ImageView) layout.findViewById(R.id.com_pelvinex_checkout_iv_add_new_address);
        ivAdd.setVisibility(View.GONE);
        final ImageView ivAddLeft = (ImageView) layout.findViewById(R.id.com_pelvinex_checkout_iv_add_new_address_left);
        ivAddLeft.setVisibility(View.GONE);


        final TextView tvName = (TextView) layout.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_name);
        final TextView tvLine1 = (TextView) layout.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line1);
        final TextView tvLine2 = (TextView) layout.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line2);
        final TextView tvLine3 = (TextView) layout.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line3);
        final TextView tvLine4 = (TextView) layout.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_citystatezip);
        final TextView tvCountry = (TextView) layout.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_country);

        tvName.setVisibility(View.GONE);
        tvLine1.setVisibility(View.GONE);
        tvLine2.setVisibility(View.GONE);
        tvLine3.setVisibility(View.GONE);
        tvLine4.setVisibility(View.GONE);
        tvCountry.setVisibility(View.GONE);

        // Specific setup of Add View
        if (isAddButton) {
            layout.setTag("AddButtonView");
            ll.setContentDescription(fragmentActivity.getResources().getString(R.string.vco_pi_label_addAddress));
            ivAddLeft.setTag("AddButtonLeft");
            ivAdd.setTag("AddButtonCenter");
            IntentResponseWrapper mWrapper = session.getIntentData();
            if(mWrapper != null) {
                List<BillingAddress2> shippingAddresses = mWrapper.getShippingAddresses();
                // The left-hand add icon is shown when at least one shipping address exists, and
                // the centred one when none do. With no intent data, both stay hidden.
                if (shippingAddresses != null && shippingAddresses.size() > 0) {
                    ivAddLeft.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.GONE);
                } else {
                    ivAddLeft.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }

        } else {
            List<String> addressFormat = AddressFormatter.getAddressLines(address);

            tvName.setVisibility(View.VISIBLE);
            tvLine1.setVisibility(View.VISIBLE);

            tvName.setText(addressFormat.get(0));
            tvLine1.setText(addressFormat.get(1));
            // The first address line doubles as the accessibility description.
            ll.setContentDescription(addressFormat.get(1));

            if(addressFormat.size() >= 3) {
                tvLine2.setText(addressFormat.get(2));
                tvLine2.setVisibility(View.VISIBLE);
            }
            if(addressFormat.size() >= 4){
                tvLine3.setText(addressFormat.get(3));
                tvLine3.setVisibility(View.VISIBLE);
            }
            if(addressFormat.size() >= 5){
                tvLine4.setText(addressFormat.get(4));
                tvLine4.setVisibility(View.VISIBLE);
            }

        }

        // Scaling is decided per instantiation, not per position.
        if (!initialScaleApplied) {
            layout.setScaleX(1);
            layout.setScaleY(1);
            initialScaleApplied = true;
        } else {
            layout.setScaleX(.75F);
            layout.setScaleY(.75F);
        }




        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is compared with the list size at tap time, so the last page opens
                // the add flow: event 2 on the EventBus in shipping mode, navigator event 30
                // otherwise.
                if (position == addresses.size() - 1) {

                    if(isShipping) {
                        EventBus.getInstance().notifyObservers(new EventMessage(2));
                    }else{
                        Navigator.getInstance().handleEvent(30);
                    }

                } else {

                    // Only billing pages react. Once the session flag is set, further taps do
                    // nothing, so at most one dialog is opened while the flag stays true.
                    if (!isShipping) {    if(!CheckoutFlowData.getInstance().isAlreadyRnCActionTaken()) {

                        BillingAddress2 address = (BillingAddress2) addresses.get(position);
                        ReviewAndContinueTrayActionsDialog dialog = new ReviewAndContinueTrayActionsDialog(session, address, visaActivity);

                        // Create and show the dialog.
                        dialog.show(fragmentActivity.getSupportFragmentManager(), TAG);
                        CheckoutFlowData.getInstance().setAlreadyRnCActionTaken(true);

                    }
                    }
                }
            }
        });

        // The close icon disables itself to ignore repeated taps while animating. It is re-enabled
        // only when an expand animation finishes.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivClose.setEnabled(false);
                slideOut(cardLayout, availLayout, true);
                ((BillingAddress2) addresses.get(position)).setErrorMsgCollapsed(true);
            }
        });

        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expand icon is re-enabled at the end of the next collapse.
                ivExpand.setEnabled(false);
                slideOut(cardLayout, availLayout, false);
                ((BillingAddress2) addresses.get(position)).setErrorMsgCollapsed(false);
            }
        });

        // Restores the collapsed state stored on the address, showing the narrow strip instead of
        // the full banner.
        if(((BillingAddress2) addresses.get(position)).isErrorMsgCollapsed()){
            availLayout.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.GONE);
        }


        collection.addView(layout);
        return layout;
    }

    /**
     * Slides the visible layout down by its own height: the expanded banner over 500 ms, the
     * collapsed strip over 300 ms. On finish it swaps visibility and calls slideIn for the other
     * layout.
     */
    public final void slideOut(final RelativeLayout rlexpanded, final RelativeLayout rlcollapsed, final boolean isExpanded){
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        // The fill flags hold the start and end offsets around the run, so the view does not jump
        // back before visibility is swapped.
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        if(isExpanded) {
            animation.setDuration(500L);
            rlexpanded.startAnimation(animation);
        }else{
            animation.setDuration(300L);
            rlcollapsed.startAnimation(animation);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(isExpanded) {
                    rlcollapsed.setVisibility(View.VISIBLE);
                    rlexpanded.setVisibility(View.GONE);
                    slideIn(rlexpanded, rlcollapsed, isExpanded);
                }else {
                    rlcollapsed.setVisibility(View.GONE);
                    rlexpanded.setVisibility(View.VISIBLE);
                    slideIn(rlexpanded, rlcollapsed, isExpanded);
                }
            }
        });
    }

    /**
     * Moves the newly visible layout from twice its height below back to its place. Durations
     * mirror slideOut: 300 ms for the strip, 500 ms for the banner.
     */
    public final void slideIn(final RelativeLayout rlexpanded, final RelativeLayout rlcollapsed, final boolean isExpanded){
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        if(isExpanded) {
            animation.setDuration(300L);
            rlcollapsed.startAnimation(animation);
        }else{
            animation.setDuration(500L);
            rlexpanded.startAnimation(animation);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(isExpanded) {
                    rlexpanded.setVisibility(View.GONE);
                    rlcollapsed.setVisibility(View.VISIBLE);
                    // Re-enables the icon that reverses this transition, found inside the layout
                    // now shown.
                    rlcollapsed.findViewById(R.id.com_pelvinex_checkout_iv_open).setEnabled(true);
                }else {
                    rlcollapsed.setVisibility(View.GONE);
                    rlexpanded.setVisibility(View.VISIBLE);
                    rlexpanded.findViewById(R.id.com_pelvinex_checkout_iv_close).setEnabled(true);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // Includes the placeholder page.
        return addresses.size();
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removes the view that instantiateItem added and returned.
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged.
        // That re-runs instantiateItem, including the scaling and the collapsed-state restore.
        return POSITION_NONE;
    }

    /**
     * After this call the adapter must not be asked for pages or its count, since both read the
     * cleared list.
     */
    public final void release(){
        addresses=null;
        visaActivity = null;
        fragmentActivity = null;
    }
}
