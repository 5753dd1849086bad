/*
 * Review screen of the checkout flow. It shows a merchant header, a card carousel, and either an
 * address carousel when shipping is required or a single billing address panel for the selected
 * card. onCreateView binds the views, fills the header and may show a one-off sign-up or
 * password-change banner; onResume rebuilds the carousels each time through setupCarousels. The
 * fragment observes EventBus from onCreate to onDestroy, and update() handles result events by
 * stopping progress, restoring the button label and refreshing the carousels or address. The
 * helper listeners in this package read its package-private fields directly, so those fields must
 * be set before the listeners fire.
 */
package com.pelvinex.internal;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardOption;
import com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.vco.utils.CurrencyFormatter;
import com.pelvinex.checkout.vco.utils.ViewUtils;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;

import java.util.List;

/**
 * Implements BooleanCallback through setEnabled and setLoading, UpdateListener through update, and
 * SelectionListener through onSelected. Both carousels are created with this instance.
 */
public class ReviewAndContinueFragment extends BaseVisaFragment
        implements BooleanCallback, UpdateListener, SelectionListener {

    /**
     * Returned by getTitle.
     */
    private static String CLASS_NAME =
            ReviewAndContinueFragment.class.getCanonicalName();

    /**
     * ContinueClickListener reads this as its log tag.
     */
    final static String SIMPLE_NAME =
            ReviewAndContinueFragment.class.getSimpleName();

    /**
     * <p>
     * Creates a new instance of this fragment.
     * </p>
     */
    public static ReviewAndContinueFragment newInstance() {
        return new ReviewAndContinueFragment();
    }
    
    /**
     * Cached in onCreate and used for strings, headings and toasts.
     */
    VisaActivity visaActivity;
    /**
     * Replaced by a new instance on every setupCarousels call, so listeners must read it when they
     * fire rather than keep a reference.
     */
    CardCarouselFragment cardCarousel;
    AddressCarouselFragment addressCarousel;
    /**
     * The button text also serves as state. ContinueClickListener derives userReviewAction from
     * it, and ContinueCallback.onStop blanks it, so update() writes the label back after each
     * result event.
     */
    Button continueButton;
    /**
     * Panel holding the single billing address and its two notices, card-not-accepted and
     * not-available. It is visible only when shipping is not required.
     */
    View billingAddressView;
    private View amountContainer;

    /**
     * Set from the button label on each continue tap.
     */
    String userReviewAction;
    /**
     * Read from the intent response in setupCarousels and sent with ContinueCallback's update
     * request.
     */
    String intentId;
    /**
     * Read in onCreateView. It decides between the address carousel and the billing panel, whether
     * setEnabled and update rebind the panel, and whether loading can disable the button.
     */
    boolean shippingRequired = false;
    
    private CheckoutFlowData checkoutFlowData;
    
    private ImageView merchantLogo;
    private TextView merchantNameView;
    private TextView payWithView;
    private TextView shipToView;
    
    private RelativeLayout confirmNotification;
    private TextView confirmationText;
    /**
     * Set when the new-user banner is shown; onResume clears it unless the account is a shell
     * account.
     */
    private boolean signUpConfirmationShown;
    
    /**
     * Set to false each time a confirmation banner is shown.
     */
    private boolean confirmationHandled;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visaActivity = VisaActivity.getInstance();
        // Paired with removeObserver in onDestroy, so update() receives events for the fragment's
        // whole lifetime, not only while its view exists.
        EventBus.getInstance().addObserver(this);
        setHasOptionsMenu(true);
        // Set again in onResume; loadContent passes it to confirmExit.
        screenName = "Review";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's params are not resolved against the
        // container.
        contentView =
                inflater.inflate(R.layout.vco_fragment_review_and_continue, null);
        confirmNotification = (RelativeLayout)contentView.findViewById(R.id.com_pelvinex_checkout_rl_confirm_notification);
        confirmationText = (TextView)contentView.findViewById(R.id.com_pelvinex_checkout_tv_confirmation);
        continueButton =
                (Button) contentView
                        .findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue);
        
        merchantLogo = (ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_rc_merchantlogo);
        merchantNameView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_merchant_name);
        payWithView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_pay_with);
        shipToView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_ship_to);
        
        amountContainer = contentView.findViewById(R.id.com_pelvinex_checkout_llAmountContainer);
        
        billingAddressView = contentView.findViewById(R.id.com_pelvinex_checkout_rl_billing_address);
        ((ExpandableHeader) contentView.findViewById(R.id.vco_header)).setNavigationListener(new HeaderNavigationListener(this));
        
        // whether a shipping address is required
        shippingRequired =
                CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired();
        
        //Overwriting the logo and Merchant Name
        String merchantName = getMerchantName();
        
        Profile activityProfile = CheckoutSession.getInstance().getProfile();
        
        // A missing display name becomes an empty string, which makes hasDisplayName false.
        String datencryptDisplayName = activityProfile.getDisplayName() != null ?  activityProfile.getDisplayName().trim()  : "";
        
        boolean hasDisplayName = !AddressFormatter.isBlank(datencryptDisplayName);
        boolean hasMerchantName = !AddressFormatter.isBlank(merchantName);
        boolean ddmLogoSet = false;
        boolean ddmMerchantSet = false;
        boolean hideApiLabelsOnDdmError = false;
        
        // Header precedence: a profile logo resource is used for the logo, and the profile display
        // name for the name. The merchant name from the intent is used only when there is neither
        // a logo nor a display name. For example, with a logo but no display name, the logo shows
        // and the name stays hidden even if the intent carries a merchant name.
        if (activityProfile.getLogoResourceId() != 0) {
            merchantLogo.setImageResource(activityProfile.getLogoResourceId());
            ddmLogoSet = true;
            if (hasDisplayName) {
                merchantNameView.setText(buildMerchantLabel(datencryptDisplayName));
                ViewUtils.markAsHeading(visaActivity, merchantNameView);
                ddmMerchantSet = true;
            }
        } else if (hasDisplayName) {
            merchantNameView.setText(buildMerchantLabel(datencryptDisplayName));
            ViewUtils.markAsHeading(visaActivity, merchantNameView);
            ddmMerchantSet = true;
        } else if (hasMerchantName) {
            merchantNameView.setText(buildMerchantLabel(merchantName));
            ViewUtils.markAsHeading(visaActivity, merchantNameView);
            ddmMerchantSet = true;
        } else {
            hideApiLabelsOnDdmError = true;
        }
        
        if (ddmLogoSet) {
            merchantLogo.setVisibility(View.VISIBLE);
        } else {
            merchantLogo.setVisibility(View.GONE);
        }
        
        if (ddmMerchantSet) {
            merchantNameView.setVisibility(View.VISIBLE);
        } else {
            merchantNameView.setVisibility(View.GONE);
        }
        
        // With neither source, the logo is made INVISIBLE rather than GONE, so it still takes up
        // its layout space.
        if (hideApiLabelsOnDdmError) {
            // neither logo nor name available
            merchantNameView.setVisibility(View.GONE);
            merchantLogo.setVisibility(View.INVISIBLE);
        }
        
        // Custom Review message
        if(!TextUtils.isEmpty(CheckoutSession.getInstance().getPurchaseInfo().getReviewMessage())) {
        	// This overrides any label set above and makes the name view visible again even if it
        	// was hidden.
        	merchantNameView.setText(CheckoutSession.getInstance().getPurchaseInfo().getReviewMessage());
        	merchantNameView.setVisibility(View.VISIBLE);
        }
        
        bindLinkViews(contentView);
        
        checkoutFlowData = CheckoutFlowData.getInstance();
        continueButton.setOnClickListener(new ContinueClickListener(this));
        billingAddressView.setOnClickListener(new BillingAddressClickListener(this));        
        
        
        // The sign-up banner is shown only to a new user who is not on a shell account. Otherwise
        // a password change shows its own banner, and the flag is reset so that banner shows once.
        if((CheckoutFlowData.getInstance().getUserData()!=null && CheckoutFlowData.getInstance().getUserData().isNewUser() && !checkoutFlowData.isShellAccount())){
            signUpConfirmationShown=true;
            confirmationHandled=false;
            AnimationHelper.showLayerWithMessage(getActivity(), R.anim.com_pelvinex_checkout_slide_in_to_out, confirmNotification, confirmationText, 
                    getActivity().getResources().getString(R.string.vco_common_label_signUpConfirmation));
        } else if (checkoutFlowData.isPasswordChanged()) {
            confirmationHandled = false;
            AnimationHelper.showLayerWithMessage(getActivity(), R.anim.com_pelvinex_checkout_slide_in_to_out, confirmNotification, confirmationText, 
                    getActivity().getResources().getString(R.string.vco_rnc_alertMessage_passwordChangeSuccess));
            checkoutFlowData.setPasswordChanged(false);
        }
        
        // Cleared on every view creation; AddCardDialogListener sets it again before navigating
        // away.
        checkoutFlowData.setShellAccountError("");
        
        super.onCreateView(inflater,container,savedInstanceState);

        CampaignTracker.getInstance().registerCampaign();
        // User data is dropped after the new-user check above, so a later onCreateView will not
        // show the sign-up banner again. The cast selects the Credentials overload of setUserData.
        CheckoutFlowData.getInstance().setUserData((Credentials)null);
        return contentView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Follows intent data, then response, merchant config and logo to reach the display name. Any
     * exception along the way, such as a null link, yields null.
     */
    private static String getMerchantName(){
        String merchantName = null;
        try{
            merchantName = CheckoutFlowData.getInstance().getIntentData().getResponse().getMerchantConfig().getLogo().getDisplayName();
        }
        catch(Exception e){
            // catch any exceptions to avoid crashes         
        }
        return merchantName;
    }
    
    /**
     * Chooses the header template from the purchase's userReviewAction: "Add Card to Merchant",
     * "Pay", or any other value. It then bolds the first occurrence of merchantName in the
     * formatted text. The action must not be null, because equals is called on it.
     */
    private SpannableString buildMerchantLabel(String merchantName) {
        String text;
        
        if(CheckoutSession.getInstance().getPurchaseInfo().getUserReviewAction().equals("Add Card to Merchant"))
        {
        	text = getString(R.string.vco_rnc_label_merchantNameAddCard, merchantName);
        }
        else 
        {
            if (CheckoutSession.getInstance().getPurchaseInfo().getUserReviewAction().equals("Pay")) {
                text = getString(R.string.vco_rnc_hint_digitalCheckout, merchantName);
            } else {
        	    text = getString(R.string.vco_rnc_label_merchantName, merchantName);
            }
        }
        
    	SpannableString span = new SpannableString(text);
        // The bold range runs from start up to but not including end. For example, with formatted
        // text "Pay at Shop" and name "Shop", start is 7 and end is 11.
        int start = text.indexOf(merchantName);
        int end = start + merchantName.length();
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        return span;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
    	screenName = "Review";
        super.onResume();
        VisaActivity.getInstance().showOrHideKeyboard(contentView, false);    
        if (signUpConfirmationShown && !checkoutFlowData.isShellAccount()) {
            signUpConfirmationShown = false;
        }
        // Rebuilt on every resume, so both carousel fragments are replaced each time the screen
        // comes back to the foreground.
        setupCarousels();
        getActivity().setTitle((shippingRequired) ?
                getString(R.string.vco_rnc_accessibility_title) : getString(R.string.vco_rnc_accessibility_titleDigitalFlow));
        // announced to user as title of screen
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        continueButton.requestFocus();
    }
    
    /**
     * Does nothing when the flow has no intent data. Otherwise it stores the intent id, commits a
     * fresh card carousel and sets the amount and button label. It then either commits an address
     * carousel or shows the billing panel bound to the current card. While the account is a shell
     * account, it shows the add-a-card dialog on every call.
     */
    private void setupCarousels() {
        // add card pager and, if needed, address pager
        checkoutFlowData = CheckoutFlowData.getInstance(); 
        IntentResponseWrapper wrapper = checkoutFlowData.getIntentData();
        
        if(wrapper!=null){
            intentId = wrapper.getResponse().getIntentId();
            cardCarousel =
                    CardCarouselFragment.newInstance(this);
            // commit() schedules the transaction instead of running it at once.
            // updateBillingAddress below falls back to the flow's default card when the carousel
            // reports no selection.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.com_pelvinex_checkout_vp_card_carousel_container,
                            cardCarousel).commit();
            
            updateAmountAndButtonLabel();
            
            if (shippingRequired) {
                billingAddressView.setVisibility(View.GONE);
                addressCarousel =
                        AddressCarouselFragment.newInstance(false, this);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.com_pelvinex_checkout_vp_address_carousel_container,
                                addressCarousel).commit();
            } 
            else 
            {
                    // Without shipping, the address carousel container is hidden and the billing
                    // panel, with its relabelled headings, takes its place.
                    contentView.findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container).setVisibility(View.GONE);
                    billingAddressView.setVisibility(View.VISIBLE);
                    payWithView.setText(R.string.vco_rnc_label_cardDetails);
                    shipToView.setText(R.string.vco_pi_label_ba);
                                        
                    updateBillingAddress();
            }
            
            
        	// Handle Add Card use case  
            if(CheckoutSession.getInstance().getPurchaseInfo().getUserReviewAction().equals("Add Card to Merchant"))
            {
            	// For the add-card action this replaces the heading text set above in either
            	// branch.
            	payWithView.setText(R.string.vco_rnc_label_selectCard);
            }
           
            // Yes leads to AddCardDialogListener and no to CancelPurchaseDialogListener.
            if(CheckoutFlowData.getInstance().isShellAccount()){
                AddCardDialogListener yesListener=new AddCardDialogListener(this);
                CancelPurchaseDialogListener noListener=new CancelPurchaseDialogListener(this);
                VisaActivity.getInstance().showAlertDialog("ADD_A_CARD", yesListener,noListener);
            }   
        }
    }

    /**
     * For "Pay" it shows the formatted total with the total label and uses the pay label; for any
     * other action it hides the amount. The second check sets the label for "Continue" or "Add
     * Card to Merchant". Any other action leaves the button text unchanged. Putting the literal
     * first in equals keeps a null action from throwing here.
     */
    private void updateAmountAndButtonLabel() {
        if ("Pay".equals(CheckoutSession.getInstance().getPurchaseInfo().getUserReviewAction())) {
            TextView amountCurrencyLabel = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvAmountCurrency);
            
            amountCurrencyLabel.setText(getString(R.string.vco_rnc_label_total));
            
            String amount = CurrencyFormatter.formatCurrency(
                    CheckoutSession.getInstance().getPurchaseInfo().getCurrency(),
                    CheckoutSession.getInstance().getPurchaseInfo().getTotal());
            
            TextView amountValueLabel = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvAmountValue);
            amountValueLabel.setText(amount);
            
            amountContainer.setVisibility(View.VISIBLE);
            continueButton.setText(getString(R.string.vco_common_btn_pay));
        } else {
            amountContainer.setVisibility(View.GONE);
        }
        if("Continue".equals(CheckoutSession.getInstance().getPurchaseInfo().getUserReviewAction())){
        	// Customize buttons on Review & Continue
        	continueButton.setText(getString(R.string.vco_addAddress_btn_continue));
        } else if ("Add Card to Merchant".equals(CheckoutSession.getInstance().getPurchaseInfo().getUserReviewAction())) {
            continueButton.setText(getString(R.string.vco_common_btn_addCardToMerchant));
        }
    }
    
    /**
     * Chooses the card to show: the carousel selection, or else the flow's default instrument. It
     * then binds that card's billing address together with the card's index in the intent's
     * payment instrument list. For example, if the default card is third in the list, the call is
     * bindAddressCard(address, 2). When no address is found it binds null at index 0. If the
     * card's id is not in the list, nothing is bound.
     */
    private void updateBillingAddress() {
        BillingAddress2 billingAddress2=null;
        SavedCard selectedCard = cardCarousel.getSelectedFundingSource();
        if(selectedCard!=null){
            billingAddress2 = selectedCard.getBillingAddress();
        }else{
            selectedCard = CheckoutFlowData.getInstance().getDefaultPaymentInstrument(); 
            if(selectedCard!=null){
                billingAddress2 = selectedCard.getBillingAddress();
            }
        }
        
        if(billingAddress2!=null){
            List<SavedCard> debitAndCreditCards = CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments();
            // The index matters because CardCloseClickListener and CardOpenClickListener use it to
            // find this same card again.
            for (int i = 0; i < debitAndCreditCards.size(); i++) {
                SavedCard savedCard = debitAndCreditCards.get(i);
                if(savedCard.getId().equals(selectedCard.getId())){
                    bindAddressCard(billingAddress2,i);
                    break;
                }
            }
        }else{
           bindAddressCard(billingAddress2,0);
        }
    }
    
    /**
     * Fills the name and up to four address lines from AddressFormatter.formatLines and hides the
     * rest; the country line is always hidden. formatLines must return at least two lines. With a
     * null address it only hides the lines and leaves the notices and icon listeners as they were.
     */
    private void bindAddressCard(final BillingAddress2 billingAddress2, final int position) {
        TextView nameLine = (TextView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_name);
        TextView addressLine1 = (TextView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line1);
        TextView addressLine2 = (TextView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line2);
        TextView addressLine3 = (TextView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line3);
        TextView addressLine4 = (TextView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_citystatezip);
        TextView addressLine5 = (TextView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_country);
        TextView errorLabel = (TextView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_tv_not_accepted);
        ImageView closeButton = (ImageView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_iv_close);
        ImageView openButton = (ImageView) billingAddressView.findViewById(R.id.com_pelvinex_checkout_iv_open);
        if (billingAddress2 == null) {
            nameLine.setVisibility(View.GONE);
            addressLine1.setVisibility(View.GONE);
            addressLine2.setVisibility(View.GONE);
            addressLine3.setVisibility(View.GONE);
            addressLine4.setVisibility(View.GONE);
            addressLine5.setVisibility(View.GONE);
        } else {
            List<String> lines = AddressFormatter.formatLines(billingAddress2);
            nameLine.setText(lines.get(0));
            addressLine1.setText(lines.get(1));
            nameLine.setVisibility(View.VISIBLE);
            addressLine1.setVisibility(View.VISIBLE);
            addressLine2.setVisibility(View.GONE);
            addressLine3.setVisibility(View.GONE);
            addressLine4.setVisibility(View.GONE);
            addressLine5.setVisibility(View.GONE);
            // Each extra formatted line shows one more view. For example, three lines fill the
            // name, line1 and line2; five lines also fill line3 and the city/state/zip line.
            if (lines.size() >= 3) {
                addressLine2.setText(lines.get(2));
                addressLine2.setVisibility(View.VISIBLE);
            }
            if (lines.size() >= 4) {
                addressLine3.setText(lines.get(3));
                addressLine3.setVisibility(View.VISIBLE);
            }
            if (lines.size() >= 5) {
                addressLine4.setText(lines.get(4));
                addressLine4.setVisibility(View.VISIBLE);
            }
            String errorMsg = "";
            // The error is shown when the address is either not billing-accepted or not accepted.
            // It names the country taken from the address's country code.
            if(billingAddress2!=null && (!billingAddress2.isBillingAccepted() || !billingAddress2.getAccepted())){
                errorMsg = visaActivity.getString(R.string.vco_rnc_label_merchantNotSupportBillingAddress, CountryRegistry.getCountryName(billingAddress2.getCountryCode()));
            }
                
            if(!TextUtils.isEmpty(errorMsg)){
                billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.VISIBLE);
                billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);
                errorLabel.setText(errorMsg);
            } else{
                billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
                billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);
                errorLabel.setText(errorMsg);
            }
            
            // Rebinding installs new listeners that carry the current position, so the icons
            // always act on the card now shown.
            closeButton.setOnClickListener(new CardCloseClickListener(this, position));
            openButton.setOnClickListener(new CardOpenClickListener(this, position));
            // The card is looked up again by position, so the collapsed flag comes from the list
            // entry that the click listeners write to.
            List<SavedCard> cards = CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments();
            SavedCard savedCard = cards.get(position);
            BillingAddress2 ba = savedCard.getBillingAddress();
            boolean isErrorMessageCollapsed = ba.isErrorMsgCollapsed(); 
            // A collapsed flag overrides the result above: the not-available notice shows even
            // when the error text is empty.
            if(isErrorMessageCollapsed){
                billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.VISIBLE);
                billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Slides the currently shown billing address notice down out of view;
     * the listener then swaps the notices and calls {@link #slideOut}.
     */
    public final void slideIn(final View cardNotAcceptedView, final View cardNotAvailableView, boolean expanded) {
        // The view moves from its own position down by one full height, from 0 to 1 relative to
        // itself. Fill before and fill after keep it drawn at the end position until the listener
        // changes visibility.
        TranslateAnimation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        // The not-accepted notice always moves for 500 ms and the not-available notice for 300 ms;
        // slideOut uses the same pairing. So each notice leaves and enters at the same speed.
        if (expanded) {
            anim.setDuration(500);
            billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).startAnimation(anim);
        }else{
            anim.setDuration(300);
            billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).startAnimation(anim);
        }
        anim.setAnimationListener(new CardSlideInAnimationListener(this, expanded, cardNotAcceptedView, cardNotAvailableView));
    }
    
    /**
     * Slides the other billing address notice up into view.
     * 
     * @param cardNotAcceptedView
     * @param cardNotAvailableView
     */
    public final void slideOut(final View cardNotAcceptedView, final View cardNotAvailableView, boolean expanded) {
        // The view starts two of its own heights below its position and ends back at it, a Y
        // change from 2 to 0.
        TranslateAnimation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        
        if(expanded){
            anim.setDuration(300);
            billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).startAnimation(anim);
        }else{
            anim.setDuration(500);
            billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).startAnimation(anim);
        }
        anim.setAnimationListener(new CardSlideOutAnimationListener(this, expanded, cardNotAcceptedView, cardNotAvailableView));
    }

    @Override
    public final String getTitle() {
        return CLASS_NAME;
    }

    @Override
    public final void loadContent() {
        // For an authenticated session it asks the activity to confirm leaving this screen;
        // otherwise the intent manager moves on to its next screen.
        if (CheckoutSession.getInstance().isAuthenticated()) {
            VisaActivity.getInstance().confirmExit(screenName);
        } else {
            WalletIntentManager.getInstance().showNextScreen();
        }
    }

    @Override
    public final void onSelected(SavedCard selectedCard, CardOption type) {
        PaymentType selectedPayType = new PaymentType();
        selectedPayType.setCardBrand(com.pelvinex.internal.CardType.ELECTRON.toString());
        if(type==CardOption.DEBIT){
            selectedPayType.setCardType(com.pelvinex.checkout.vco.model.walletservices.external.common.CardType.DEBIT);
        }else if(type==CardOption.CREDIT){
            selectedPayType.setCardType(com.pelvinex.checkout.vco.model.walletservices.external.common.CardType.CREDIT);
        }
        
        String authType =CheckoutFlowData.getInstance().getAuthType();
        
        if(authType.equals("OAUTH_LOGIN_WITH_PASSWORD")){ 
        	selectedCard.markComboProcessMethodChanged();
        	selectedCard.setPaymentType(selectedPayType);
        	// The delay is CircularLayout.DURATION_CIRCULAR_START_DELAY. The runnable then turns
        	// progress on and calls editCard.
        	contentView.postDelayed(new DelayedPaymentInstrumentSelect(this, selectedCard), CircularLayout.DURATION_CIRCULAR_START_DELAY);
        }else{
	        CheckoutFlowData.getInstance().setPaymentType(selectedPayType);
	        CheckoutFlowData.getInstance().setPaymentInstrumentBackup(selectedCard);
	        Navigator.getInstance().handleEvent(40);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateNextButtonState();
        if (!shippingRequired) {
            updateBillingAddress();
        }
    }

    @Override
    public final void setLoading(boolean loading) {
        // Stored in loaded. When shipping is not required, updateNextButtonState forces it back to
        // true, so loading never disables the button in that flow.
        this.loaded = loading;
        updateNextButtonState();
    }

    private void updateNextButtonState() {
        if (!shippingRequired) {
            loaded = true;
        }
        // The button is enabled only when both flags are true. For example, enabled true and
        // loaded false with shipping required leaves it disabled.
        boolean enabled = this.enabled && loaded;
        continueButton.setEnabled(enabled);
    }

    /**
     * loaded states monitor
     */
    private boolean loaded = true;
    /**
     * Holds the last value passed to setEnabled; update() also sets it to true after card refresh
     * events.
     */
    private boolean enabled = true;

    private AlertDialog alertDialog=null;
    
    @Override
    public void update(EventMessage message) {
        String btnText = getResources().getString(R.string.vco_addAddress_btn_continue);
        if ("Pay".equals(CheckoutSession.getInstance().getPurchaseInfo()
                .getUserReviewAction())) {
            btnText = getResources().getString(R.string.vco_common_btn_pay);
        } else if ("Continue".equals(CheckoutSession.getInstance()
                .getPurchaseInfo().getUserReviewAction())) {
            btnText = getResources().getString(R.string.vco_addAddress_btn_continue);
        } else if ("Add Card to Merchant"
                .equals(CheckoutSession.getInstance().getPurchaseInfo()
                        .getUserReviewAction())) {
            btnText = getResources().getString(R.string.vco_common_btn_addCardToMerchant);
        }
        switch(message.getEventId()){
            // Stops progress, shows the address-deleted toast and rebuilds both carousels.
            case 1:
                setProgress(false);
                continueButton.setText(btnText);
                Toast.makeText(visaActivity, getString(R.string.vco_address_alert_deleteSuccess), Toast.LENGTH_SHORT).show();
                setupCarousels();
                break;
            // Only clears the pending new billing address id and new instrument; the button and
            // progress are left untouched.
            case 17: {
                CheckoutFlowData flowData = CheckoutFlowData.getInstance();
                flowData.setNewBillingAddressId(null);
                flowData.setNewPaymentInstrument(null);
                break;
            }
            case 19:
                setProgress(false);
                continueButton.setText(btnText);
                break;
            // Refreshes the card carousel and sets enabled to true, so the button follows only
            // loaded. It rebinds the billing panel when shipping is not required and lets the
            // carousel update its own button state.
            case 20:
                continueButton.setText(btnText);
                cardCarousel.refreshCarousel();
                enabled = true;
                updateNextButtonState();
                if (!shippingRequired) {
                    updateBillingAddress();
                }
                cardCarousel.updateNextButtonState();
                break;
            // Does the same work as event 20, but first stops progress and clears the pending new
            // address and instrument.
            case 21: {
                setProgress(false);
                continueButton.setText(btnText);
                CheckoutFlowData flowData = CheckoutFlowData.getInstance();
                flowData.setNewBillingAddressId(null);
                flowData.setNewPaymentInstrument(null);
                cardCarousel.refreshCarousel();
                enabled = true;
                updateNextButtonState();
                if (!shippingRequired) {
                    updateBillingAddress();
                }
                cardCarousel.updateNextButtonState();
                break;
            }
            case 22: {
                setProgress(false);
                continueButton.setText(btnText);
                // The event object must be the deleted SavedCard; its nickname goes into the toast
                // after the carousels are rebuilt.
                SavedCard deletedCard=(SavedCard)message.getObject();
                setupCarousels();
                Toast.makeText(visaActivity, getString(R.string.vco_pi_alert_deleteSuccess, deletedCard.getNickName()), Toast.LENGTH_SHORT).show();
                break;
            }
            case 23: {
                continueButton.setText(btnText);
                setProgress(false);
                SavedCard deletedCard=(SavedCard)message.getObject();
                // The retry dialog deletes the same card again; no second button listener is
                // given.
                RetryDeletePaymentInstrumentListener retryListener = new RetryDeletePaymentInstrumentListener(this, deletedCard);
                VisaActivity.getInstance().showAlertDialog("RETRY_DELETE_PI", retryListener, null);
                break; 
            }
            case 25: {
                setProgress(false);
                continueButton.setText(btnText);
                // The event object must be the BillingAddress2 whose deletion failed. The retry
                // button deletes it again, and the other button does nothing.
                BillingAddress2 deletedAddress=(BillingAddress2)message.getObject();
                NoOpDialogListener noop = new NoOpDialogListener(this);
                RetryDeleteAddressListener rltryListener = new RetryDeleteAddressListener(this, deletedAddress);
                VisaActivity.getInstance().showAlertDialog("RETRY_DELETE_ADDRESS", rltryListener, noop);
                break; 
            }
            // Both ids call stopSpinner instead of setProgress, then restore the label.
            case 47:
            case 48:
                stopSpinner();
                continueButton.setText(btnText);
                break;
            default:
                break;
        }
    }
}
