/*
 * Shows the checkout review screen with the selected card, the shipping address when one is
 * required, and a continue button. onCreateView binds an RcViewModel built from
 * WalletIntentManager's selections, wires the header listeners, and picks a stacked or
 * side-by-side layout from the screen width; onResume then staggers slide-in animations.
 * payButtonClick, reached through the view model listener, hands a ReviewContinueCallback to
 * revealContent. The fragment observes the EventBus from onCreate to onDestroy, and update
 * restores the button label when event 47 or 48 arrives.
 */
package com.pelvinex.internal;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.databinding.VcoExoRncFragmentBinding;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.viewmodel.RcViewModel;
import com.pelvinex.checkout.vco.viewmodel.RcViewModel$RcViewModelCallbackListener;

public final class ReviewContinueFragment extends BaseVisaFragment implements RcViewModel$RcViewModelCallbackListener, UpdateListener {

    /* package */ VcoExoRncFragmentBinding binding;

    /* package */ int rootHeight;

    /* package */ SavedCard shippingInfo;

    /* package */ BillingAddress2 selectedAddress;
    /**
     * Created in onCreateView, so onStart, payButtonClick and update depend on the view having
     * been created first.
     */
    private RcViewModel viewModel;

    /**
     * Takes no arguments; all data comes from the WalletIntentManager and CheckoutSession
     * singletons in onCreateView.
     */
    public static ReviewContinueFragment newInstance() {
        return new ReviewContinueFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = "Review";
        CampaignTracker.getInstance().registerCampaign();

        // Paired with removeObserver in onDestroy; between the two calls, EventBus messages reach
        // update.
        EventBus.getInstance().addObserver(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int widthPixels;
        int textWidth;
        binding = (VcoExoRncFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.vco_exo_rnc_fragment, container, false);
        // shippingInfo holds the payment instrument selected in WalletIntentManager, not an
        // address.
        shippingInfo = WalletIntentManager.getInstance().getSelectedPaymentInstrument();
        // Reset to null first, so that when no shipping address is required the view model and the
        // continue callback get null rather than a value left from an earlier view creation.
        selectedAddress = null;
        if (CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {
            selectedAddress = WalletIntentManager.getInstance().getSelectedShippingAddress();
        }
        viewModel = new RcViewModel(getContext(), shippingInfo, selectedAddress);
        binding.setVariable(BR.viewmodel, viewModel);
        // Posted so ReviewHeightRunnable reads the root height after layout and caps the header's
        // expansion at it, instead of reading the 0 the view has during inflation.
        binding.rootLayout.post(new ReviewHeightRunnable(this));
        viewModel.setListener(this);

        binding.vcoHeader.setExpandableHeaderListener(new ReviewHeaderListener(this));
        binding.vcoHeader.setNavigationListener(new HeaderNavigationListener(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthPixels = displayMetrics.widthPixels;
        // Adds up the rendered widths of the card nickname (size 14), the change-card link (size
        // 12) and the delivery header (size 14). What remains of the screen width after this and a
        // 58dp margin decides the layout.
        textWidth = this.measureTextWidth(viewModel.getCardNickName(), 14);
        textWidth += this.measureTextWidth((String) binding.vcoRncTvChangeCard.getText(), 12);
        textWidth += this.measureTextWidth((String) binding.vcoRncTvDelivery.getText(), 14);
        // Clamped at 0, then turned into a percentage of the screen width. For example, with a
        // 1080-pixel screen, a margin of 174 pixels and 500 pixels of text: 1080 - 174 - 500 =
        // 406, and 406 / 1080 * 100 ≈ 37.6. That is below 65, so the views stack.
        textWidth = widthPixels - com.pelvinex.checkout.vco.utils.AddressFormatter.dpToPx(getContext(), 58f) - textWidth;
        textWidth = textWidth < 0 ? 0 : textWidth;
        float widthPercent = 100 * ((float) textWidth / widthPixels);
        RelativeLayout.LayoutParams card;
        RelativeLayout.LayoutParams address_header, card_parent, address_header_parent;
        card_parent = (RelativeLayout.LayoutParams) binding.vcoRncLlCardInfo.getLayoutParams();
        address_header = (RelativeLayout.LayoutParams) binding.vcoRncTvDelivery.getLayoutParams();
        address_header_parent = (RelativeLayout.LayoutParams) binding.vcoRncLlAddress.getLayoutParams();
        // stack card info and address below the card image when the width left over is small
        if (widthPercent < 65) {
            // Moves the card info below the card image, cancels RIGHT_OF by setting its anchor to
            // 0, and adds a 30-pixel top margin and left alignment to the parent.
            card_parent.addRule(RelativeLayout.BELOW, R.id.vco_rnc_iv_card);
            card_parent.addRule(RelativeLayout.RIGHT_OF, 0);
            card_parent.setMargins(0, 30, 0, 0);
            binding.vcoRncLlCardInfo.setLayoutParams(card_parent);
            card_parent.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

            // The delivery header goes below the card info. The address block goes below the
            // delivery header, with its ALIGN_TOP and RIGHT_OF rules cleared and a 20-pixel top
            // margin.
            address_header.addRule(RelativeLayout.BELOW, R.id.vco_rnc_ll_card_info);
            address_header_parent.addRule(RelativeLayout.ALIGN_TOP, 0);
            address_header_parent.addRule(RelativeLayout.BELOW, R.id.vco_rnc_tv_delivery);
            address_header_parent.addRule(RelativeLayout.RIGHT_OF, 0);
            address_header_parent.setMargins(0, 20, 0, 0);
            binding.vcoRncLlAddress.setLayoutParams(address_header_parent);
            address_header_parent.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

            // The change-address link also moves below the card info.
            card = (RelativeLayout.LayoutParams) binding.vcoRncTvChangeAdd.getLayoutParams();
            card.addRule(RelativeLayout.BELOW, R.id.vco_rnc_ll_card_info);
            binding.vcoRncTvChangeAdd.setLayoutParams(card);
        }

        // Re-adds RIGHT_OF on the same card_parent params object, which replaces the 0 anchor if
        // the stacking branch ran.
        if (!CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {
            card_parent.addRule(RelativeLayout.RIGHT_OF, R.id.vco_rnc_iv_card);
        }
        contentView = binding.getRoot();
        return contentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        //animate views on the screen
        binding.vcoHeader.setMinHeight(48);
        // ReviewHeaderListener can leave the container INVISIBLE, so it is shown again on every
        // resume before the animations run.
        binding.vcoRncLlContainer.setVisibility(View.VISIBLE);
        Animation animation;

        //slide up fade in the email
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        // Every view uses the same slide-up-and-fade animation for 233 ms. Start offsets step by
        // 100 ms per row: 267 for email and line, 367 for the card row, 467 for delivery and 567
        // for the button. The last animation ends at 567 + 233 = 800 ms.
        animation.setStartOffset(267L);
        animation.setDuration(233L);
        binding.vcoRncLlEmail.startAnimation(animation);

        //slide up fade in the line
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(267L);
        animation.setDuration(233L);
        binding.vcoRncViewLine.startAnimation(animation);

        //card image
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(367L);
        animation.setDuration(233L);
        binding.vcoRncIvCard.startAnimation(animation);

        //card info
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(367L);
        animation.setDuration(233L);
        binding.vcoRncLlCardInfo.startAnimation(animation);

        //change card
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(367L);
        animation.setDuration(233L);
        binding.vcoRncTvChangeCard.startAnimation(animation);

        //delivery header
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(467L);
        animation.setDuration(233L);
        binding.vcoRncTvDelivery.startAnimation(animation);

        //delivery info
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(467L);
        animation.setDuration(233L);
        binding.vcoRncLlAddress.startAnimation(animation);

        //change address
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(467L);
        animation.setDuration(233L);
        binding.vcoRncTvChangeAdd.startAnimation(animation);

        //continue button
        animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(567L);
        animation.setDuration(233L);
        binding.vcoRcBtnContinue.startAnimation(animation);
    }

    @Override
    public final void payButtonClick() {
        // Sends DDM activity code vco-m005 and announces the loading text for accessibility. It
        // then gives revealContent a ReviewContinueCallback, whose onStop clears the button label
        // and whose onStart updates the wallet intent.
        DdmTracker.getInstance().sendDdmActivity(getContext(), "vco-m005");
        getView().announceForAccessibility(getResources().getString(R.string.vco_common_accesibility_loadingAnimation));
        revealContent(new ReviewContinueCallback(this));
    }

    @Override
    public final void onDestroy() {
        // Undoes the addObserver from onCreate before the base class tears down.
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The accessibility screen name is built from the view model's full name, so this needs
        // onCreateView to have run.
        setScreenName(getContext().getString(R.string.vco_rnc_accesibility_manualRcScreenName, viewModel.getFullName()));
        // setAccessibilityTraversalAfter exists only from API 22 (LOLLIPOP_MR1). It makes screen
        // readers reach the header's right button after the continue button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            View s = binding.vcoHeader.findViewById(R.id.vco_header_right_btn);
            s.setAccessibilityTraversalAfter(R.id.vco_rc_btn_continue);
        }
    }

    @Override
    public final String getTitle() {
        // Returns "ReviewContinueFragment", the simple class name.
        return getClass().getSimpleName();
    }

    @Override
    public final void loadContent() {
        // Hands off to the header's back-button handling instead of loading anything.
        binding.vcoHeader.backButtonPressed();
    }

    @Override
    public final void update(EventMessage eventMessage) {
        // Events 47 and 48 both stop the spinner and restore the continue label that
        // ReviewContinueCallback.onStop cleared; any other id is ignored.
        switch (eventMessage.getEventId()) {
            case 47:
            case 48:
                stopSpinner();
                binding.vcoRcBtnContinue.setText(viewModel.getButtonLabel());
                break;
        }
    }

}
