/*
 * Builds the pages of a card carousel from the saved payment instruments in the shared
 * CheckoutFlowData, in reverse order, with a blank SavedCard always appended as the add-card tile.
 * Each card page shows art, a masked number label, expiry, a funding spinner for combination cards
 * and an error banner picked by priority. Per-page listeners hold this adapter and a position.
 * Funding choices pass through checkFundingSelection. The close and open icons run a two-step
 * animation, slideOut then slideIn, that swaps the full error banner for a collapsed strip and
 * back.
 */
package com.pelvinex.internal;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardOption;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardVerificationStatus;
import com.pelvinex.checkout.vco.model.walletservices.external.common.FundingType;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CountryRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardCarouselAdapter extends PagerAdapter {
	static final String TAG = CardCarouselAdapter.class.getSimpleName();
	VisaActivity activity;
	/**
	 * Receives funding choices; FundingSelectedListener does nothing while this is null.
	 */
	SelectionListener listener;
	/**
	 * Raw list of SavedCard entries plus the trailing blank add tile. Listeners cast entries back
	 * to SavedCard and index them by page position, so it must stay in step with the pages shown.
	 */
	ArrayList cards;
	/**
	 * Set by the first instantiateItem call and never reset here, so only the very first page
	 * built gets full scale; every later page starts at 75%.
	 */
	private boolean initialized = false;
	private CheckoutFlowData sessionManager;

	
	/**
	 * Reads the checkout session singleton and fills the card list at once, so getCount is at
	 * least 1 from construction on.
	 */
	public CardCarouselAdapter(VisaActivity activity,
			SelectionListener listener) {
		this.activity = activity;
		this.listener = listener;
		sessionManager = CheckoutFlowData.getInstance();
		loadCards();
	}

	/**
	 * Rebuilds the list from scratch: instruments in reverse order, then the add tile. For
	 * instruments [A, B] the list becomes [B, A, blank], getCount returns 3, and position 2 is the
	 * add tile. With no intent data or no instruments it holds only the blank tile.
	 */
	public final void loadCards() {
		IntentResponseWrapper intentResponse = sessionManager.getIntentData();
		cards = new ArrayList();
		if (intentResponse != null
				&& intentResponse.getPaymentInstruments() != null) {
			cards.addAll(intentResponse.getPaymentInstruments());
			Collections.reverse(cards);
			cards.add(new SavedCard());
		} else {
			cards.add(new SavedCard());
		}

	}

	@Override
	public int getCount() {
		return cards.size();
	}

	/**
	 * Inflates one page and fills it as the add tile (last position) or as a saved card. Optional
	 * views start hidden and are shown according to the card's state. The page is added to the
	 * container and returned as its own key, which is what isViewFromObject compares against.
	 */
	@Override
	public Object instantiateItem(ViewGroup container,final int position) {
		RelativeLayout carouselitem = (RelativeLayout) View.inflate(container.getContext(), R.layout.vco_card_carousel_item, null);
        carouselitem.setId(position); 
		// Fallback art, used when the card has no remote image and as the placeholder and error
		// image while one loads.
		int cardDrawable = R.drawable.com_pelvinex_checkout_carousel_visa_card;

		ImageView cardArtView = (ImageView) carouselitem.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_cardart);
		TextView cardNumberView = (TextView) carouselitem.findViewById(R.id.com_pelvinex_checkout_tv_card_carousel_cardnumber);
		TextView expirationView = (TextView) carouselitem.findViewById(R.id.com_pelvinex_checkout_tv_card_carousel_expiry);
		ImageView expireImage = (ImageView) carouselitem.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_expiry);
		ImageView addImage = (ImageView) carouselitem.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_add);
		RelativeLayout notAcceptedLayout = (RelativeLayout) carouselitem.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted);
		RelativeLayout notAvailableLayout = (RelativeLayout) carouselitem.findViewById(R.id.com_pelvinex_checkout_rl_not_available);
		TextView notAcceptedText = (TextView) carouselitem.findViewById(R.id.com_pelvinex_checkout_tv_not_accepted);
		ImageView closeImage = (ImageView) carouselitem.findViewById(R.id.com_pelvinex_checkout_iv_close);
		ImageView openImage = (ImageView) carouselitem.findViewById(R.id.com_pelvinex_checkout_iv_open);
		addImage.setVisibility(View.GONE);
		notAcceptedLayout.setVisibility(View.GONE);
		notAvailableLayout.setVisibility(View.GONE);
		// On the add tile the centre icon gets the add-button layout params only when the intent
		// lists at least one instrument; with none it keeps its inflated layout.
		if (position == cards.size() - 1) {
			cardArtView.setImageResource(R.drawable.com_pelvinex_checkout_carousel_bkgnd);
			cardArtView.setContentDescription(activity.getResources().getString(R.string.vco_pi_label_addCard));
			carouselitem.setTag("AddButtonView");
			addImage.setVisibility(View.VISIBLE);
			addImage.setTag("AddButtonCenter");
			IntentResponseWrapper intentResponse = sessionManager.getIntentData();
			if(intentResponse != null){
				// This local list shadows the cards field and is used only for the size check.
				List<SavedCard> cards = intentResponse.getPaymentInstruments();
				if(cards != null && cards.size() > 0) {
					addImage.setLayoutParams(CardCarouselFragment.createAddButtonParams());
				}
			}
			cardNumberView.setVisibility(View.GONE);
			expirationView.setVisibility(View.GONE);

		} else {
			addImage.setVisibility(View.GONE);
			SavedCard card = (SavedCard) cards.get(position);
			// The card type is parsed from the payment type's name; its title and toString feed
			// the number label and the content description.
			CardType cardType = CardType.fromString(card.getPaymentType()
					.getCardTypeName());

			if (CardType.VISA.equals(cardType)) {
				cardDrawable = card.isAccepted() ? R.drawable.com_pelvinex_checkout_carousel_visa_card
						: R.drawable.com_pelvinex_checkout_carousel_visa_card;
			} else {
				cardDrawable = R.drawable.com_pelvinex_checkout_carousel_default_card_art;
			}
			// Combination cards (status A or C) get a funding spinner; all other cards hide it.
			if ((card.getCombinationCard() == StatusCode.A)
					|| (card.getCombinationCard() == StatusCode.C)) {
				Spinner fundingOptionSpinner  = (Spinner) carouselitem.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_funding_option);
				fundingOptionSpinner .setVisibility(View.VISIBLE);
				ArrayAdapter<String> spinnerArrayAdapter = new FundingOptionAdapter(
						this, activity, activity.getResources().getStringArray(R.array.vco_funding_option));
				// Requires intent data with a response; the config is handed to the listener,
				// which tests accepted card types against it.
				final MerchantConfig merchantConfig = CheckoutFlowData
						.getInstance().getIntentData().getResponse()
						.getMerchantConfig();
				spinnerArrayAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				fundingOptionSpinner.setAdapter(spinnerArrayAdapter);

				// A combo card with a funding choice already set preselects it: credit at 0 and
				// debit at 1, the same indices checkFundingSelection passes back after an alert.
				// An unset card selects the last array index, which FundingOptionAdapter hides.
				// With three strings, say, index 2 is the placeholder, and no real option appears
				// chosen.
				if (card.isComboCardSet()) {
					if (card.getPaymentType().getFundingType() == FundingType.CREDIT) {
						fundingOptionSpinner.setSelection(0);
					} else if (card.getPaymentType().getFundingType() == FundingType.DEBIT) {
						fundingOptionSpinner.setSelection(1);
					}
				}else{
					fundingOptionSpinner.setSelection(activity.getResources().getStringArray(R.array.vco_funding_option).length-1);
				}
				fundingOptionSpinner
						.setOnItemSelectedListener(new FundingSelectedListener(this, card, merchantConfig, fundingOptionSpinner));
				
			} else {
				carouselitem.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_funding_option).setVisibility(View.GONE);
			}

			String cardNumber;
			String cardNickName = card.getNickName();
			// A nickname takes priority over the card type title in the number label; both forms
			// include the last four digits.
			if (!TextUtils.isEmpty(cardNickName)) {
				cardNumber = AddressFormatter
						.formatNicknameLabel(cardNickName,activity.getString(R.string.vco_rnc_label_lastFourDigitsOfCard_with_nickname,
								card.getLastFourDigits()));
			} else {
				cardNumber = AddressFormatter.formatCardNumber(cardType.getTitle(), card.getLastFourDigits(), activity);
			}
			cardNumberView.setText(cardNumber);

			expirationView.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_carousel_error_red));
			// Stays empty when the card has no problem, and an empty blurb leaves the banner
			// hidden. Checks run in priority order: not accepted, expired, not verified, then 3-D
			// Secure failure. Only the first that applies sets the text.
			String errorBlurb = "";
			if (!card.isAccepted()){
				errorBlurb = activity.getResources().getString(R.string.vco_rnc_label_merchantDoesNotAccept);
				// With a merchant config, an unaccepted brand is reported first, naming the type
				// when the brand parses to a CardType. Only an accepted brand falls through to the
				// billing-country check. Without a config only the billing country is checked; if
				// neither check matches, the generic not-accepted text stays.
				if (CheckoutFlowData.getInstance().hasMerchantConfig()) {
					if (!sessionManager.getIntentData().getResponse().getMerchantConfig().getAcceptedCardTypes().contains( card.getPaymentType().getCardBrand()))
					{
						CardType unsupportedType = CardType.fromString(card.getPaymentType().getCardBrand());
						errorBlurb = (unsupportedType != null) ? activity.getString(R.string.vco_rnc_label_cardNotSupported,unsupportedType.getTitle()) :
							activity.getResources().getString(R.string.vco_rnc_label_merchantDoesNotAccept);
					}
					else
					{
						if (!AddressFormatter.isCountrySupported(sessionManager.getIntentData(), card.getBillingAddress().getCountryCode())) {
							errorBlurb = activity.getString(R.string.vco_rnc_label_merchantNotSupportBillingAddress, CountryRegistry.getCountryName(card.getBillingAddress().getCountryCode()).toString());
						}
					}
				}
				else
				{

	                if (!AddressFormatter.isCountrySupported(sessionManager.getIntentData(), card.getBillingAddress().getCountryCode())) {
	                    errorBlurb = activity.getString(R.string.vco_rnc_label_merchantNotSupportBillingAddress, CountryRegistry.getCountryName(card.getBillingAddress().getCountryCode()));
	                }

				}
			}

			else if(card.isExpired())
			{
				errorBlurb = activity.getResources().getString(R.string.vco_rnc_label_cardExpired);
			}
			else if (card.getVerificationStatus() == CardVerificationStatus.NOT_VERIFIED){
				errorBlurb = activity.getResources().getString(R.string.vco_rnc_label_missingInfo);
			}
			else if (card.isThreeDSCheckFailed()){
				errorBlurb = activity.getResources().getString(R.string.vco_rnc_alert_threeDSFailCardMessage);
				// A 3-D Secure failure also dims the card art to 20% opacity.
				cardArtView.setAlpha(0.2f);
			}
			// The expiry icon follows the expiration date itself, regardless of which error text
			// was chosen.
			if (AddressFormatter.isExpired(card.getExpirationDate().getMonth(),card.getExpirationDate().getYear())) {
				expireImage.setVisibility(View.VISIBLE);
			}
			String expirationShortYear = AddressFormatter.formatYearShort(card.getExpirationDate().getYear());
			String expiration = activity.getString(R.string.vco_pi_hint_cardExpiration,card.getExpirationDate().getMonth(),expirationShortYear);
			expirationView.setTextColor(activity.getResources().getColor(R.color.com_pelvinex_checkout_global_font_medium_grey));
			expirationView.setText(expiration);
			// A non-empty blurb shows the full banner; the card's collapsed flag below can still
			// swap it for the strip.
			if (!errorBlurb.isEmpty()) {
				notAcceptedLayout.setVisibility(View.VISIBLE);
				notAvailableLayout.setVisibility(View.GONE);
				notAcceptedText.setText(errorBlurb);
			}
			// Remote art is loaded only when the first card-art entry exists and has a base image
			// file name. Otherwise the local drawable is set directly.
			if ((card.getCardArts() != null) && (!card.getCardArts().getCardArt().isEmpty()) && (card.getCardArts().getCardArt().get(0) != null) && (!TextUtils.isEmpty(card.getCardArts().getCardArt().get(0).getBaseImageFileName()))) {
				card.getCardArts().getCardArt().get(0);
				String cardArtUrl = card.getCardArts().getCardArt().get(0).getBaseImageFileName();
				new Builder<>().setUrl(cardArtUrl).setPlaceholder(cardDrawable).setError(cardDrawable).into(cardArtView);
				
			} else {
				cardArtView.setImageResource(cardDrawable);
			}
			String cardName = (!TextUtils.isEmpty(card.getNickName())) ? card.getNickName() : cardType.toString();
			// Screen readers hear the name, the last four digits and the formatted expiry.
			cardArtView.setContentDescription(activity.getResources().getString(R.string.vco_pi_label_cardEndingIn, cardName, card.getLastFourDigits()) + ". " + expiration);
			// The card id as tag lets AddCardClickListener match the tapped art to a card.
			cardArtView.setTag(((SavedCard) cards.get(position)).getId());
		}

		if (!initialized) {
			carouselitem.setScaleX(1.0f);
			carouselitem.setScaleY(1.0f);
			initialized = true;
		} else {
			carouselitem.setScaleX(0.75f);
			carouselitem.setScaleY(0.75f);
		}
		
		// Each listener captures this adapter and the position, and reads cards by that position
		// when it fires.
		cardArtView.setOnClickListener(new AddCardClickListener(this, position));
		closeImage.setOnClickListener(new CloseClickListener(this, closeImage, notAcceptedLayout, notAvailableLayout, position));
		openImage.setOnClickListener(new OpenClickListener(this, openImage, notAcceptedLayout, notAvailableLayout, position));
		// A card whose banner the user closed comes back collapsed when its page is rebuilt,
		// because CloseClickListener stores that choice on the SavedCard.
		if(((SavedCard) cards.get(position)).isErrorMsgCollapsed()) {
			notAvailableLayout.setVisibility(View.VISIBLE);
			notAcceptedLayout.setVisibility(View.GONE);
		}
		container.addView(carouselitem);
		return carouselitem;
	}


	/**
	 * First half of a banner toggle. It slides one layout down by its own height (Y from 0 to 100%
	 * of itself). True animates the full banner over 500 ms; false animates the collapsed strip
	 * over 300 ms. The end listener gets the two layouts in swapped order and then calls slideIn.
	 */
	public final void slideOut(RelativeLayout notAcceptedLayout, RelativeLayout notAvailableLayout, boolean slideOut){
		Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,1.0f);
		// The fill flags keep the layout at its translated position after the animation ends,
		// until the end listener swaps visibility.
		translate.setFillBefore(true);
		translate.setFillAfter(true);
		translate.setFillEnabled(true);
		
		if (slideOut){
			translate.setDuration(500);			
			notAcceptedLayout.startAnimation(translate);			
		}
		else {
			translate.setDuration(300);
			notAvailableLayout.startAnimation(translate);
		}
		translate.setAnimationListener(new SlideOutEndListener(this, slideOut, notAvailableLayout, notAcceptedLayout));
	}
	
	/**
	 * Second half of the toggle. It slides a layout up from one height below back into place. True
	 * animates the collapsed strip over 300 ms; false animates the banner over 500 ms, matching
	 * the durations used when each one left.
	 */
	public final void slideIn(RelativeLayout notAcceptedLayout, RelativeLayout notAvailableLayout, boolean slideIn){
		Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		translate.setFillBefore(true);
		translate.setFillAfter(true);
		translate.setFillEnabled(true);
		
		if (slideIn) {
			translate.setDuration(300);		
			notAvailableLayout.startAnimation(translate);				
		}
		else
		{
			translate.setDuration(500);
			notAcceptedLayout.startAnimation(translate);
		}
		translate.setAnimationListener(new SlideInEndListener(this, slideIn, notAcceptedLayout, notAvailableLayout));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	/**
	 * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so a
	 * reloaded card list shows at every position.
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	/**
	 * Clears the activity reference. instantiateItem, the funding listener and the tray opener all
	 * dereference activity.
	 */
	public final void detach() {
		this.activity = null;
	}
	
	/**
	 * Only FundingSelectedListener calls this, and only when the merchant does not accept both
	 * VISA and ELECTRON. Position indexes CardOption.values(). Choosing credit while ELECTRON is
	 * accepted shows the debit-only alert, and dismissing it reselects index 1. Choosing debit
	 * while VISA is accepted shows the credit-only alert and reselects 0. Returns false whenever
	 * an alert is shown, so the caller skips the selection callback.
	 */
	static boolean checkFundingSelection(final CardCarouselAdapter carouselAdapter, final Spinner fundingSpinner, int position,boolean comboCard)
	{
		boolean isFundingAccepted = true;
		MerchantConfig merchantConfig =	CheckoutFlowData.getInstance().getIntentData().getResponse().getMerchantConfig();
		if (merchantConfig.getAcceptedCardTypes().contains(CardType.ELECTRON.toString()) && CardOption.values()[position].toString().equals(CardOption.CREDIT.toString()))
		{
			AlertDismissListener alertDismissListener = new AlertDismissListener(carouselAdapter, comboCard, fundingSpinner, 1);
			VisaActivity.getInstance().showAlertDialog("DEBIT_ONLY", alertDismissListener,null);
			isFundingAccepted = false;
		}
		else if (merchantConfig.getAcceptedCardTypes().contains(CardType.VISA.toString()) && CardOption.values()[position].toString().equals(CardOption.DEBIT.toString()))
		{
			AlertDismissListener alertDismissListener = new AlertDismissListener(carouselAdapter, comboCard, fundingSpinner, 0);
			VisaActivity.getInstance().showAlertDialog("CREDIT_ONLY", alertDismissListener,null);
			isFundingAccepted = false;
		}
		return isFundingAccepted;
	}

}
