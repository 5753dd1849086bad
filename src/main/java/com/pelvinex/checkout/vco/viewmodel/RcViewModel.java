/*
 * Backs a data-bound review screen that shows one saved card, a billing address and a pay button,
 * and passes its clicks to a listener, to analytics and to the navigator. The constructor stores
 * the card, address and context, then runs init, which turns the address into the list of lines
 * that the line getters read. formatLabel picks the button text from the purchase's review action
 * and stores an analytics label in mGaLabel, and buttonClick later sends whichever label was
 * stored last. Several getters read the shared CheckoutSession, CheckoutFlowData and
 * PreferenceStore singletons rather than fields.
 */
package com.pelvinex.checkout.vco.viewmodel;

import com.pelvinex.checkout.R;
import android.databinding.BaseObservable;
import android.content.Context;
import android.widget.ImageView;

import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardType;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CardArtCache;
import com.pelvinex.checkout.vco.utils.CurrencyFormatter;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.internal.Analytics2;
import com.pelvinex.internal.Builder;
import com.pelvinex.internal.CheckoutFlowData;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.Navigator;

import java.util.ArrayList;
import java.util.List;

public class RcViewModel extends BaseObservable implements VisaViewModel {

  /**
   * Set through setListener; buttonClick calls it without a null check, so a listener has to be
   * set before the pay button can be handled.
   */
  private RcViewModel$RcViewModelCallbackListener mListener;
  private BillingAddress2 mAddress;
  private SavedCard mPaymentInstrument;
  /**
   * Written only by formatLabel and read by buttonClick, so it holds the action of the latest
   * label that was formatted.
   */
  String mGaLabel;
  private Context mContext;
  /**
   * Never null once init has run: it holds either the formatted address lines or an empty list.
   */
  private List<String> mAddressLines;

  public RcViewModel(Context pContext, SavedCard pSavedCard, BillingAddress2 pBillingAddress) {
    mPaymentInstrument = pSavedCard;
    mAddress = pBillingAddress;
    this.mContext = pContext;
    // init reads mAddress, so it has to run after the fields are assigned.
    init();
  }

  /**
   * Can be called again to rebuild the lines from the current address; with no address the list is
   * empty, so every line getter returns "".
   */
  public void init() {
    if (mAddress != null) {
      mAddressLines = AddressFormatter.getAddressLines(mAddress);
    } else {
      mAddressLines = new ArrayList<String>();
    }
  }

  /**
   * The default card art is shown both while the image at url loads and when loading fails.
   */
  public static void loadImage(ImageView view, String url) {
    int placeholderDrawable = R.drawable.default_card_art;
    final int errorCardArt = R.drawable.default_card_art;
    new Builder<String>().setUrl(url).setPlaceholder(placeholderDrawable).setError(errorCardArt)
        .into(view);
  }

  public String getEmail() {
    // Returns null when no username has been remembered.
    return PreferenceStore.getInstance().getString("vco_rememberedUsername", null);
  }

  public String getCardArt() {
    // Only the first card art entry is used.
    return mPaymentInstrument.getCardArts().getCardArt().get(0).getBaseImageFileName();
  }

  /**
   * Picks a display name in this order: the nickname (with a credit or debit suffix for combo
   * cards), a fixed combo-card name, a brand-and-type string resource looked up by name, and
   * finally the generic payment-card label. For example, with no nickname, brand "Visa" and a type
   * value of "Credit", the lookup name is vco_rc_label_visa_credit.
   */
  public String getCardNickName() {
    String cardNickName;
    if (mPaymentInstrument == null) {
      cardNickName = mContext.getResources().getString(R.string.vco_rc_label_payment_card);
    } else if (mPaymentInstrument.getNickName() != null) {
      // If the paymentInstrument has a nickname, use that
      if (mPaymentInstrument.isComboCardSet()
          && mPaymentInstrument.getPaymentType().getCardType() == CardType.CREDIT) {
        cardNickName =
            mPaymentInstrument.getNickName() + " "
                + mContext.getResources().getString(R.string.vco_common_credit);
      } else if (mPaymentInstrument.isComboCardSet()
          && mPaymentInstrument.getPaymentType().getCardType() == CardType.DEBIT) {
        cardNickName =
            mPaymentInstrument.getNickName() + " "
                + mContext.getResources().getString(R.string.vco_common_electron_debit);
      } else {
        cardNickName = mPaymentInstrument.getNickName();
      }

    } else {
      // No nickname to show, use card name or generic payment card as last resort
      if (mPaymentInstrument.getPaymentType().getCardType() != null
          && mPaymentInstrument.getPaymentType().getCardBrand() != null) {
        // Combo cards return a fixed name here and skip the lookup by resource name.
        if (mPaymentInstrument.isComboCardSet()
            && mPaymentInstrument.getPaymentType().getCardType() == CardType.CREDIT) {
          return mContext.getResources().getString(R.string.vco_common_visa_credit);
        } else if (mPaymentInstrument.isComboCardSet()
            && mPaymentInstrument.getPaymentType().getCardType() == CardType.DEBIT) {
          return mContext.getResources().getString(R.string.vco_common_visa_electron_debit);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("vco_rc_label_");
        sb.append(mPaymentInstrument.getPaymentType().getCardBrand().toLowerCase());
        sb.append("_");
        sb.append(mPaymentInstrument.getPaymentType().getCardType().getValue().toLowerCase());

        String stringname = sb.toString();
        // getIdentifier returns 0 when no resource has that name, so 0 selects the generic label.
        if (mContext.getResources().getIdentifier(stringname, "string",
            mContext.getPackageName()) != 0) {

          cardNickName =
              mContext.getResources().getString(
                  mContext.getResources().getIdentifier(stringname, "string",
                      mContext.getPackageName()));

        } else {

          cardNickName = mContext.getResources().getString(R.string.vco_rc_label_payment_card);
        }
      } else {

        cardNickName = mContext.getResources().getString(R.string.vco_rc_label_payment_card);
      }
    }
    return cardNickName;
  }

  public String getCardNumber() {
    return mPaymentInstrument.getLastFourDigits();
  }

  public String getFullName() {
    if (mAddress != null)
      return mAddress.getFullName();
    else
      return "";
  };

  public String getLine1() {
    // Index 0 is never returned by these getters. With a three-entry list, getLine1 and getLine2
    // return entries 1 and 2, and getLine3 and getLine4 return "".
    return mAddressLines.size() > 1 ? mAddressLines.get(1) : "";
  }

  public String getLine2() {
    return mAddressLines.size() > 2 ? mAddressLines.get(2) : "";
  }

  public String getLine3() {
    return mAddressLines.size() > 3 ? mAddressLines.get(3) : "";
  }

  public String getLine4() {
    return mAddressLines.size() > 4 ? mAddressLines.get(4) : "";
  }

  public String getButtonLabel() {
    // Calling this also overwrites mGaLabel through formatLabel.
    return formatLabel(CheckoutSession.getInstance().getPurchaseInfo());
  }

  public String getButtonDescription() {

    String purchaseLabel = "";
    String buttonLabel = "";
    String merchantName = "";

    purchaseLabel =
        formatLabel(CheckoutSession.getInstance().getPurchaseInfo());

    merchantName =
        CheckoutFlowData.getInstance().getIntentData().getConfigData().getMerchantConfig()
            .getMerchantInfo().getMerchantName();

    // The accessibility text is chosen by checking which button string the formatted label
    // contains. A label with neither string gets the pay text, which is filled with the label and
    // the merchant name. Each formatLabel call stores the same mGaLabel again.
    if (formatLabel(CheckoutSession.getInstance().getPurchaseInfo()).contains(
        mContext.getResources().getString(R.string.vco_rc_btn_purchase))) {
      buttonLabel =
          mContext.getResources().getString(R.string.vco_rnc_accesibility_continue_with_purchase);
    } else if (formatLabel(CheckoutSession.getInstance().getPurchaseInfo()).contains(
        mContext.getResources().getString(R.string.vco_common_btn_addCardToMerchant))) {
      buttonLabel = mContext.getResources().getString(R.string.vco_common_btn_addCardToMerchant);
    } else {
      buttonLabel =
          mContext.getString(R.string.vco_rnc_accesibility_pay_button_text, purchaseLabel,
              merchantName);
    }

    return buttonLabel;

  }

  public String formatLabel(PurchaseInfo pPurchaseInfo) {
    String label = "";
    // The match is exact and case-sensitive; any action other than the two checked here falls
    // through to the purchase label and "Continue".
    if (pPurchaseInfo.getUserReviewAction().equals("Add Card to Merchant")) {
      label = mContext.getString(R.string.vco_common_btn_addCardToMerchant);
      mGaLabel = "Add Card to Merchant";
    } else if (pPurchaseInfo.getUserReviewAction().equals("Pay")) {
      String amount =
          CurrencyFormatter.formatCurrency(pPurchaseInfo.getCurrency(), pPurchaseInfo.getTotal());
      mGaLabel = "Pay";
      // For a "Pay" action the result is the pay string, a space, and the total formatted in the
      // purchase currency.
      label = mContext.getString(R.string.vco_common_btn_pay) + " " + amount;
    } else {
      mGaLabel = "Continue";
      label = mContext.getString(R.string.vco_rc_btn_purchase);
    }
    return label;
  }

  @Override
  public void onResume() {}

  @Override
  public void destroy() {

  }

  @Override
  public void onPause() {

  }

  /**
   * Will be called when user clicks credit card change link, this will call navigator handle event
   * method.
   */
  public void changeCardClick() {
    Analytics2.getInstance().trackButtonClick("Change card");
    // The change-card and change-address links send the same navigator event.
    Navigator.getInstance().handleEvent(29);
  }

  /**
   * Will be called when user clicks ship to change link, this will call navigator handle event
   * method.
   */
  public void changeAddressClick() {
    Analytics2.getInstance().trackButtonClick("Change delivery address");
    Navigator.getInstance().handleEvent(29);
  }

  /**
   * Passes the pay button click from the view model to the listener and tracks it.
   */
  public void buttonClick() {
    // The listener is told about the click before any tracking runs; the event records the card
    // brand, then the label stored by the latest formatLabel call.
    mListener.payButtonClick();
    Analytics2.getInstance();
    Analytics2.trackEventWithValue(
        36,
        mPaymentInstrument.getPaymentType().getCardBrand().toString());
    Analytics2.getInstance().trackPage(mGaLabel);
    Analytics2.getInstance().trackEvent("VCO Android - Continue Button Clicked");
  }

  /**
   * Will be called when user clicks not you link, this will clear the stored user data and call
   * navigator handle event method.
   */
  public void notYouClick() {
    Analytics2.getInstance().trackButtonClick("Not You");
    // The access token, stored preferences, back stack and both card art caches are all cleared
    // before the navigator event fires.
    CheckoutSession.getInstance().setAccessToken("");
    PreferenceStore.getInstance().clear();
    VisaActivity.getInstance().clearBackStack();
    CardArtCache.clearCardArt(mContext);
    CardArtCache.clearCachedCardArt(mContext);
    Navigator.getInstance().handleEvent(25);
  }

  public String notYouDescription() {
    return mContext.getResources().getString(R.string.vco_rnc_accesibility_not_you_text, getEmail());
  }

  /**
   * This content description will be used by screen readers to read elements.
   */
  public String getCardDescription() {
    return mContext.getString(R.string.vco_rnc_accesibility_default_card_content,
        getCardNickName(), getCardNumber());

  }

  /**
   * This content description will be used by screen readers to read elements.
   */
  public String getAddressDescription() {
    return mContext.getString(R.string.vco_rnc_accesibility_default_address_content, getLine1(),
        getLine2(), getLine3(), getLine4());
  }

  public boolean isUsingShippingAddress() {
    return CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired();
  }

  public boolean isAmex() {
    com.pelvinex.internal.CardType cardType =
        com.pelvinex.internal.CardType.fromString(mPaymentInstrument.getPaymentType().getCardBrand());
    // AMEX is on the calling side of equals, so a brand that fromString does not recognise gives
    // false.
    return com.pelvinex.internal.CardType.AMEX.equals(cardType);
  }

  public boolean isFpSignin() {
    // Only an exact match on this auth type string returns true.
    if (CheckoutFlowData.getInstance().getAuthType().equals("OAUTH_LOGIN_WITH_FP")) {
      return true;
    }
    return false;
  }

  /**
   * @param mListener the mListener to set
   */
  public void setListener(RcViewModel$RcViewModelCallbackListener mListener) {
    this.mListener = mListener;
  }


}
