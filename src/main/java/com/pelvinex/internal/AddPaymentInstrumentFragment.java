/*
 * Drives a card entry screen that either adds a new payment card or edits a saved one;
 * onCreateView picks the flow from the arguments and the shared CheckoutFlowData singleton. Text
 * watchers, focus listeners and editor actions on the card number, expiration, CVV and nickname
 * fields copy input into state fields and detect the card brand from digit prefixes and length.
 * They also run FormValidator checks, whose messages are stored in per-field error strings and
 * whose results go into the fieldValidity map. On submit, through the Done button, the keyboard
 * Done action or the discard dialog's OK, the form is validated and an AccountCard or SavedCard is
 * built. That card is then handed to Navigator or sent through PaymentInstrumentService inside
 * revealContent. Service results come back through update, which receives EventBus events from
 * onCreate until onDestroy, and onResume refills the form, so it needs the views and normalizer
 * that onCreateView creates.
 */
package com.pelvinex.internal;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddPaymentInstrumentFragment extends BaseVisaFragment implements BooleanCallback, UpdateListener {

	/**
	 * Canonical class name, returned by getTitle.
	 */
	public final static String CLASS_NAME = AddPaymentInstrumentFragment.class.getCanonicalName();

	/**
	 * Argument bundle keys, written by newInstance and read in onCreate and onCreateView.
	 */
	private final static String CURRENT_FLOW_KEY = "CurrentFlow";
	private final static String SELECTED_CARD_ID_KEY = "SelectPaymentInstrumentId";
	private final static String SHOW_ADD_CARD_ALERT_KEY = "showAddCardAlert";

	/**
	 * Values held by currentFlow; onCreateView compares them with equals, so any other argument
	 * value falls back to the add flow.
	 */
	private final static String ADD_PAYMENT_INSTRUMENT = "AddPaymentInstrument";
	private final static String EDIT_PAYMENT_INSTRUMENT = "EditPaymentInstrument";

	/**
	 * Selected flow.
	 */
	String currentFlow; /* ADD_PAYMENT_INSTRUMENT or EDIT_PAYMENT_INSTRUMENT */

	/**
	 * Value of empty input field, also used when entered input value is either
	 * empty, blank or cannot be properly read.
	 */
	private final String emptyValue = "";

	/**
	 * Card number input field wrapper, it manages card number's input value
	 * normalization.
	 */
	private com.pelvinex.checkout.vco.utils.InputNormalizer cardNumberNormalizer;

	/**
	 * Card types supported by merchant configuration.
	 */
	private List<CardType> supportedBrands;

	/**
	 * Whether the detected card brand logo is currently highlighted.
	 */
	boolean brandHighlighted;

	/**
	 * Whether the preferred card check box is checked.
	 */
	boolean preferredChecked;

	/**
	 * Number from card number input field. Only digits, without separators,
	 * like <i>4111111111111111</i>.
	 */
	String cardNumber = emptyValue;

	/**
	 * Currently detected card brand. Value {@link CardType#INVALID} means
	 * that there is yet no clue or detected value is not supported.
	 */
	CardType detectedCardType = CardType.INVALID;

	/**
	 * Card type detected from the number's prefix. In edit flow it is the same
	 * as {@link #detectedCardType}.
	 */
	CardType selectedCardType = CardType.INVALID;

	/**
	 * Prepopulated default payment instrument.
	 */
	private SavedCard defaultInstrument = null;

	/**
	 * Expiration date from the form.
	 */
	String expirationValue;

	/**
	 * CVV code from the form.
	 */
	String cvvValue;

	/**
	 * Nickname from the form.
	 */
	String nicknameValue;

	/**
	 * Name on card of the card being added or edited.
	 */
	private String nameOnCardValue;

	/**
	 * Id of selected payment instrument, it is non empty only in edit payment
	 * instrument flow.
	 */
	private String selectedInstrumentId;

	/**
	 * Validity of each form field, on filed id as key.
	 */
	SparseBooleanArray fieldValidity;

	/**
	 * Selected billing address, it may be pre-filled one in edit payment.
	 */
	com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2 billingAddress;

	// UI Controls

	ClearableEditText cardNumberField;

	ClearableEditText expirationField;

	EditText cvvField;

	ClearableEditText nicknameField;

	/*****
	 * *
	 * The below fieldNameLabel variables are used to display labels above form
	 * fields when the corresponding form field is populated.
	 ******/
	TextView cardNumberHint;

	TextView cvvHint;

	TextView expirationHint;

	TextView nicknameHint;

	/**
	 * Detected card brand logo.
	 */
	ImageView visaLogo, mastercardLogo, discoverLogo, amexLogo, eloLogo;

	private ImageView editCardTypeIcon;

	private TextView titleView;

	private RelativeLayout cardIconContainer, billingAddressCarousel;
	CheckBox preferredCheckBox;
	private TextView preferredLabel, cardPreferredText;
	private View cardNumberDivider;
	ScrollView scrollView;

	/**
	 * Created only when onCreateView shows the billing address carousel and null otherwise, which
	 * is why every submit path checks it before calling isAddingNew.
	 */
	AddressCarouselFragment addressFragment;

	// UI Controls

	/**
	 * Error message corresponding with an invalid card number.
	 */
	String cardNumberError;

	/**
	 * Error message corresponding with an invalid expiration value.
	 */
	String expirationError;

	/**
	 * Error message corresponding with an invalid CVV number.
	 */
	String cvvError;

	/**
	 * Error message corresponding with an invalid nickname.
	 */
	String nicknameError;

	/**
	 * Checkout flow data shared between the screens.
	 */
	CheckoutFlowData paymentSession;

	/**
	 * Set in onCreate from paymentSession.isShellAccount(). Together with signUpFlow it makes
	 * buildCardRequest mark the card as default, hides the preferred check box in the add flow and
	 * sends back presses to confirmExit.
	 */
	private boolean hasSavedCards;
	boolean signUpFlow;
	private RelativeLayout passwordNotificationLayout;
	private TextView passwordConfirmText;
	private TextView learnMoreView;
	private TextView billingLabel;
	private TextView nextLabel;
	private VisaActivity visaActivity;

	private com.pelvinex.checkout.vco.utils.SimpleTextWatcher expirationWatcher;
	private com.pelvinex.checkout.vco.utils.SimpleTextWatcher cvvWatcher;
	private com.pelvinex.checkout.vco.utils.SimpleTextWatcher nicknameWatcher;
	private com.pelvinex.checkout.vco.utils.InputNormalizer.Listener cardNumberListener;
	Button doneButton;
	/**
	 * Saved card being edited, found by selectedInstrumentId in onCreateView. It stays null in the
	 * add flow, while onResume, updateCardType and buildPaymentMethod read it in the edit flow.
	 */
	SavedCard editedInstrument;
	/**
	 * True only when onCreateView appended newCardInfo to the session's billing address list;
	 * onStop then removes that same object so the shared list gets back its earlier contents.
	 */
	private boolean cardAddedToList = false;
	private com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2 newCardInfo;
	/**
	 * Read from the arguments in onCreate; onStart shows the add-a-card alert only when both this
	 * and hasSavedCards are true.
	 */
	private boolean showAddCardAlert = false;

	@Override
	public final String getTitle() {
		return CLASS_NAME;
	}

	/**
	 * The card id is stored only for the edit flow, so in the add flow SELECTED_CARD_ID_KEY is
	 * absent and reads back as null; the alert flag is always stored as false here.
	 */
	public static AddPaymentInstrumentFragment newInstance(String currentFlow, String selectedInstrumentId) {
		AddPaymentInstrumentFragment sf = new AddPaymentInstrumentFragment();
		Bundle arguments = new Bundle();
		if (EDIT_PAYMENT_INSTRUMENT.equals(currentFlow)) {
			arguments.putString(SELECTED_CARD_ID_KEY, selectedInstrumentId);
		}
		arguments.putString(CURRENT_FLOW_KEY, currentFlow);
		arguments.putBoolean(SHOW_ADD_CARD_ALERT_KEY, false);

		sf.setArguments(arguments);
		return sf;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onCreate(Bundle savedInstanceState) {
		// Shared singletons are captured before super.onCreate. Registering with EventBus here
		// pairs with removeObserver in onDestroy, so update receives service results for the
		// fragment's whole life.
		visaActivity = VisaActivity.getInstance();

		final Bundle arguments = getArguments();

		EventBus.getInstance().addObserver(AddPaymentInstrumentFragment.this);

		paymentSession = CheckoutFlowData.getInstance();

		signUpFlow = paymentSession.isSignUpFlow();
		hasSavedCards = paymentSession.isShellAccount();
		showAddCardAlert = arguments.getBoolean(SHOW_ADD_CARD_ALERT_KEY);
		selectedInstrumentId = arguments.getString(SELECTED_CARD_ID_KEY);
		if (CheckoutFlowData.getInstance().getCardBins() == null || CheckoutFlowData.getInstance().getCardBins().size() == 0) {
			com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentConstraints pc = paymentSession.getIntentData().getResponse().getMerchantConfig().getPaymentConstraints();
			// Starts true so that a missing constraint object still leads to a fetch. When
			// constraints exist it turns true again only if a payment type's brand equals ELO's
			// title ignoring case; for example, brands VISA and MASTERCARD alone leave it false.
			boolean isEloBinNeeded = true;
			if (pc != null) {
				isEloBinNeeded = false;
				for (com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType paymentType : pc.getPaymentTypes().getItems()) {
					if (CardType.ELO.getTitle().equalsIgnoreCase(paymentType.getCardBrand())) {
						isEloBinNeeded = true;
						break;
					}
				}
			}
			/*
			 * Card BINs are fetched only when none are stored yet and ELO is
			 * accepted or no payment constraints are configured.
			 */

			if (isEloBinNeeded) {
				PaymentInstrumentService.getInstance().fetchCardBins();
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		/*
		 * Find which card to edit: in sign up or shell account flow without
		 * listed saved cards the first saved card is edited unless every saved
		 * card is active. If the current flow was set to an
		 * EditPaymentInstrument, the card with the provided identifier is
		 * edited. Otherwise the flow is set to AddPaymentInstrument.
		 */

		boolean fetchdefaultCardOnly = false;
		// The first saved card is edited only in sign-up or shell-account sessions whose intent
		// data has no listed saved cards, and only when allCardsActive ends false; in every other
		// case the flow comes from the arguments.
		if ((signUpFlow || hasSavedCards)
				&& !(paymentSession.getIntentData() != null && AddressFormatter.hasItems(paymentSession.getIntentData().getSavedCards()))) {
			boolean allCardsActive;
			if (!(paymentSession.getIntentData() != null && AddressFormatter.hasItems(paymentSession.getIntentData().getSavedCards()))) {
				allCardsActive = true;
				for (SavedCard card : paymentSession.getIntentData().getSavedCards()) {
					if (!card.isActive()) {
						allCardsActive = false;
						break;
					}
				}
			} else {
				allCardsActive = false;
			}
			fetchdefaultCardOnly = !allCardsActive;
		}
		if (fetchdefaultCardOnly) {
			currentFlow = EDIT_PAYMENT_INSTRUMENT;
			// The first card of the session's saved list replaces any id that came from the
			// arguments.
			selectedInstrumentId = paymentSession.getIntentData().getSavedCards().get(0).getId();
		} else {
			if (EDIT_PAYMENT_INSTRUMENT.equals(getArguments().getString(CURRENT_FLOW_KEY))) {
				currentFlow = EDIT_PAYMENT_INSTRUMENT;
				selectedInstrumentId = getArguments().getString(SELECTED_CARD_ID_KEY);
			} else {
				currentFlow = ADD_PAYMENT_INSTRUMENT;
			}
		}
		// screenName is passed to confirmExit in handleBackPress.
		screenName = currentFlow.equals(EDIT_PAYMENT_INSTRUMENT) ? "Edit Card" : "Add New Card";

		// Looks up the edited card by id. If no card matches, editedInstrument stays null and the
		// billing address setup below is skipped.
		if (currentFlow.equals(EDIT_PAYMENT_INSTRUMENT) && selectedInstrumentId != null) {
			SavedCard foundCard = null;
			for (SavedCard card : paymentSession.getIntentData().getSavedCards()) {
				if (selectedInstrumentId.equals(card.getId())) {
					foundCard = card;
					break;
				}
			}
			editedInstrument = foundCard;
			if (editedInstrument != null && !TextUtils.isEmpty(editedInstrument.getId())) {
				paymentSession.setCurrentlySelectedPi(editedInstrument);
				// The card's billing address object is given the card's billing address id, so it
				// can be matched by id against the session's address list.
				newCardInfo = editedInstrument.getBillingAddress();
				newCardInfo.setId(editedInstrument.getBillingAddressId());
				if (newCardInfo != null && !TextUtils.isEmpty(newCardInfo.getId())) {
					boolean selectedAdd = false;
					for (com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2 ba : paymentSession.getIntentData().getBillingAddresses()) {
						if (newCardInfo.getId().equals(ba.getId())) {
							selectedAdd = true;
							break;
						}
					}
					// An address that is not yet in the session list is appended so the carousel
					// can show it, and cardAddedToList records that onStop has to take it out
					// again.
					if (!selectedAdd) {
						paymentSession.getIntentData().getBillingAddresses().add(newCardInfo);
						cardAddedToList = true;
					}
					// Tells the session which address the carousel should scroll to for this card.
					paymentSession.updateAddressScrollPositionForPIFlow(true, newCardInfo);

				}// END if billing address is non-empty in card
			}// END if card exists AND card is non-empty
		} else {
			// In the add flow the carousel is placed on the default card's billing address, but
			// only when both that card and its address have ids.
			defaultInstrument = paymentSession.getDefaultPaymentInstrument();
			if (defaultInstrument != null && !TextUtils.isEmpty(defaultInstrument.getId())) {
				com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2 ba = defaultInstrument.getBillingAddress();
				if (ba != null && !TextUtils.isEmpty(ba.getId())) {
					paymentSession.updateAddressScrollPositionForPIFlow(true, ba);
				}// END if billing address is non-empty
			}// END if default instrument exists AND it is non-empty
		}

		// Inflated without attaching to the container; the view is kept in the inherited
		// contentView field and returned at the end.
		contentView = inflater.inflate(R.layout.vco_fragment_add_payment_method, container, false);

		scrollView = (ScrollView) contentView.findViewById(R.id.com_pelvinex_checkout_sv_payment_form_container);

		cardNumberField = (ClearableEditText) contentView.findViewById(R.id.com_pelvinex_checkout_et_card_number);
		expirationField = (ClearableEditText) contentView.findViewById(R.id.com_pelvinex_checkout_et_card_expiration);
		cvvField = (EditText) contentView.findViewById(R.id.com_pelvinex_checkout_et_card_cvv);
		nicknameField = (ClearableEditText) contentView.findViewById(R.id.com_pelvinex_checkout_et_card_nickname);

		cardNumberHint = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvAddPICardNumberHint);
		cvvHint = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvAddPICvvHint);
		expirationHint = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvAddPIExpDateHint);
		nicknameHint = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvAddPICardNicknameHint);

		visaLogo = (ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_visa_logo);
		eloLogo = (ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_elo_logo);
		mastercardLogo = (ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_mc_logo);
		discoverLogo = (ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_disc_logo);
		amexLogo = (ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_amex_logo);
		editCardTypeIcon = (ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_pi_edit_card_type);

		titleView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_addpayment_title);

		doneButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_bt_payment_done);
		billingLabel = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_ba_label);
		nextLabel = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvAddPINext);
		cardIconContainer = (RelativeLayout) contentView.findViewById(R.id.com_pelvinex_checkout_rl_card_icon_container);
		billingAddressCarousel = (RelativeLayout) contentView.findViewById(R.id.com_pelvinex_checkout_rl_billing_address_carousel);

		preferredCheckBox = (CheckBox) contentView.findViewById(R.id.com_pelvinex_checkout_chb_card_preferred);
		// Unchecked before the change listener is attached further down, so this reset does not
		// mark the form dirty.
		preferredCheckBox.setChecked(false);
		preferredLabel = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_chb_card_preferred);
		cardPreferredText = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_card_preferred);
		cardNumberDivider = contentView.findViewById(R.id.com_pelvinex_checkout_addPMCardNumberDivider);
		passwordNotificationLayout = (RelativeLayout) contentView.findViewById(R.id.com_pelvinex_checkout_rl_change_password_confirm_notification);

		passwordConfirmText = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_change_password_confirmation);
		learnMoreView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_learn_more);

		bindLinkViews(contentView);
		SpannableString nextText = boldNextLabel(getString(R.string.vco_pi_label_next));

		// The billing carousel is shown unless all four of these hold: a sign-up flow, no shipping
		// address required, the add flow, and an empty billing address list in the intent data. In
		// that one case the billing label, carousel and learn-more link are hidden, and the Next
		// label uses the billing address text instead.
		if (CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired() || !signUpFlow || currentFlow.equals(EDIT_PAYMENT_INSTRUMENT)
				|| !(CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired() || !signUpFlow || CheckoutFlowData.getInstance().getIntentData().getBillingAddresses().isEmpty())) {
			addressFragment = AddressCarouselFragment.newInstance(true, this);
			this.getChildFragmentManager().beginTransaction().replace(R.id.com_pelvinex_checkout_vp_add_pi_address_container, addressFragment).commit();
			// billingAddress starts as the carousel's current selection; refreshFormValues reads
			// it again before every validation.
			billingAddress = addressFragment.getSelectedAddress();
		} else {
			billingLabel.setVisibility(View.GONE);
			billingAddressCarousel.setVisibility(View.GONE);
			learnMoreView.setVisibility(View.GONE);

			nextText = boldNextLabel(getString(R.string.vco_pi_label_nextBillingAddress));
		}
		nextLabel.setText(nextText);

		// Below Honeycomb the CVV is a masked text field. From Honeycomb on it is a masked numeric
		// field whose IME action moves to the next field.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			cvvField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			cvvField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			cvvField.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
		}
		AddressFormatter.configureInput(cvvField);

		// Every field starts as valid, so the text watchers hold back validation until a focus
		// loss records a field as invalid.
		fieldValidity = new SparseBooleanArray();
		fieldValidity.append(cardNumberField.getId(), true);
		fieldValidity.append(expirationField.getId(), true);
		fieldValidity.append(cvvField.getId(), true);
		fieldValidity.append(nicknameField.getId(), true);

		bindErrorViews(contentView);

		// The keyboard is hidden while the view is built; onResume opens it on the card number in
		// the add flow.
		VisaActivity.getInstance().showOrHideKeyboard(contentView, false);

		// Each logo gets a generic brand description; highlightDetectedBrand later replaces the
		// detected brand's description with the detected-brand text.
		visaLogo.setContentDescription(getResources().getString(R.string.vco_pi_label_cardBrand, CardType.VISA.name()));
		eloLogo.setContentDescription(getResources().getString(R.string.vco_pi_label_cardBrand, CardType.ELO.name()));
		mastercardLogo.setContentDescription(getResources().getString(R.string.vco_pi_label_cardBrand, CardType.MASTERCARD.name()));
		discoverLogo.setContentDescription(getResources().getString(R.string.vco_pi_label_cardBrand, CardType.DISCOVER.name()));
		amexLogo.setContentDescription(getResources().getString(R.string.vco_pi_label_cardBrand, CardType.AMEX.name()));

		// Has to run after the logo views are looked up, because it hides logos through those
		// views.
		hideUnsupportedBrands();

		scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedlistener);

		// The card number normalizer gets the limit 19 and is read back through getValue by
		// updateCardType. The expiration and CVV normalizers get 5 and 4 and are attached only as
		// plain text watchers.
		cardNumberNormalizer = new com.pelvinex.checkout.vco.utils.InputNormalizer(cardNumberField, "CREDIT_CARD", 19);
		expirationField.addTextChangedListener(new com.pelvinex.checkout.vco.utils.InputNormalizer(expirationField, "EXPIRATION_DATE", 5));
		cvvField.addTextChangedListener(new com.pelvinex.checkout.vco.utils.InputNormalizer(cvvField, "NONE", 4));

		// Runs on every normalized card number change. With six or more digits and a recognized
		// prefix brand, it highlights that logo and sets the CVV icon and hint for Amex or
		// non-Amex. Otherwise it restores all logos to full opacity, clears brandHighlighted so
		// the next six digits choose a brand again, removes the CVV icon and empties the CVV
		// field.
		cardNumberListener = new com.pelvinex.checkout.vco.utils.InputNormalizer.Listener() {
			@Override
			public void onChanged() {
				updateCardType();

				if (cardNumber.length() >= 6 && !CardType.INVALID.equals(selectedCardType)) {
					highlightDetectedBrand();
					updateCvvIcon();
					updateHintLabel(cvvField, cvvHint, R.string.vco_pi_hint_cardCvv,
							selectedCardType.equals(CardType.AMEX) ? R.string.vco_pi_hint_secondaryCardCvvAmex : R.string.vco_pi_hint_secondaryCardCvv, true);
				} else {
					brandHighlighted = false;
					amexLogo.setAlpha(1f);
					mastercardLogo.setAlpha(1f);
					visaLogo.setAlpha(1f);
					discoverLogo.setAlpha(1f);
					eloLogo.setAlpha(1f);
					// Index 2 of the compound drawables is the right-hand icon; passing back the
					// other three keeps them in place.
					Drawable[] compoundDrawables = cvvField.getCompoundDrawables();
					cvvField.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
					cvvField.setText("");
					updateHintLabel(cvvField, cvvHint, R.string.vco_pi_hint_cardCvv,
							selectedCardType.equals(CardType.AMEX) ? R.string.vco_pi_hint_secondaryCardCvvAmex : R.string.vco_pi_hint_secondaryCardCvv, false);
				}
				// Moves to the expiration field once a complete and valid card
				// number is entered.
				if (cardNumber.length() > 14 && !CardType.INVALID.equals(detectedCardType)) {
					// Auto-advance needs a full-length number for the detected brand, 15 digits
					// for Amex and 16 for any other. For example, 4111111111111111 has 16 digits
					// and starts with 4, so it is detected as Visa and moves focus to expiration
					// once validateCardNumber passes.
					if ((CardType.AMEX.equals(detectedCardType) && cardNumber.length() == 15)
							|| (!CardType.AMEX.equals(detectedCardType) && cardNumber.length() == 16)) {
						if (validateCardNumber()) {
							expirationField.requestFocus();

							if (TextUtils.isEmpty(nicknameError) && TextUtils.isEmpty(expirationError) && TextUtils.isEmpty(cvvError)) {
							} else {
							}
						}
					}
				}

			}
		};
		cardNumberNormalizer.setListener(cardNumberListener);

		// The normalizer is attached after its listener is set, so the very first change already
		// reaches updateCardType.
		cardNumberField.addTextChangedListener(cardNumberNormalizer);
		cardNumberField.addTextChangedListener(new com.pelvinex.checkout.vco.utils.SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);

			}
		});
		// On focus loss the number is read again, validated and its validity stored, and an
		// invalid result shows the error. On focus gain a field already flagged invalid gets the
		// focus highlight. The floating hint is updated in both cases.
		cardNumberField.setOnFocusChangeListener(new AbstractFocusChangeListener(this) {

			@Override
			public void onFocusStateChanged(boolean hasFocus) {
				if (!hasFocus) {

					updateCardType();
					boolean valid = validateCardNumber();
					fieldValidity.put(cardNumberField.getId(), valid);
					if (!valid) {
						AddressFormatter.setFieldError(cardNumberField, cardNumberError);
					}

				} else if (!fieldValidity.get(cardNumberField.getId())) {
					AddressFormatter.setFocusHighlight(cardNumberField, cardNumberField.hasFocus());
				}
				updateHintLabel(cardNumberField, cardNumberHint, R.string.vco_pi_hint_cardNumber, 0, hasFocus);
			}

		});

		// The keyboard Next action jumps to the expiration field and consumes the event.
		cardNumberField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					expirationField.requestFocus();
					return true;
				}
				return false;
			}

		});

		// While the field is still flagged valid and its text is not exactly 5 characters long,
		// nothing is validated. Either a 5-character value or any change after the field was
		// flagged invalid runs validateExpiration, and success moves focus to CVV.
		expirationWatcher = new com.pelvinex.checkout.vco.utils.SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				expirationValue = readFieldValue(expirationField, expirationValue);

				if (fieldValidity.get(expirationField.getId()) && s.length() != 5) {
					if (s.length() < 5) {
					}
				} else if (validateExpiration()) {
					cvvField.requestFocus();

					if (TextUtils.isEmpty(nicknameError) && TextUtils.isEmpty(expirationError) && TextUtils.isEmpty(cvvError)) {
					} else {
					}

				}
				// Once the user has changed anything, a prepopulated expiration loses its
				// prepopulated flag.
				if (formDirty && expirationField.isPrePopulated()) {
					expirationField.setPrePopulatedFlag(false);
				}
			}
		};
		expirationField.addTextChangedListener(expirationWatcher);
		expirationField.setOnFocusChangeListener(new AbstractFocusChangeListener(this) {

			@Override
			public void onFocusStateChanged(boolean hasFocus) {
				if (!hasFocus) {
					boolean valid = validateExpiration();
					fieldValidity.put(expirationField.getId(), valid);
					if (!valid) {
						AddressFormatter.setFieldError(expirationField, expirationError);
					}

				} else if (!fieldValidity.get(expirationField.getId())) {
					AddressFormatter.setFocusHighlight(expirationField, expirationField.hasFocus());
				}
				updateHintLabel(expirationField, expirationHint, R.string.vco_pi_textfieldHint_cardExpiration, R.string.vco_pi_hint_secondaryCardExpiration, hasFocus);
			}
		});

		// Empty text is ignored, so clearing the field never validates. For a field still flagged
		// valid, validation waits until the length reaches 4 for an Amex selected brand or 3 for
		// any other. For example, typing 123 on a Visa number runs validateCvv and, if it passes,
		// moves focus to the nickname.
		cvvWatcher = new com.pelvinex.checkout.vco.utils.SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (!s.toString().isEmpty()) {

					cvvValue = readFieldValue(cvvField, cvvValue);

					if (fieldValidity.get(cvvField.getId()) && (!CardType.AMEX.equals(selectedCardType) || s.length() != 4)
							&& (CardType.AMEX.equals(selectedCardType) || s.length() != 3)) {
						if (s.length() < 3 || (CardType.AMEX.equals(detectedCardType) && s.length() == 3) || (!CardType.AMEX.equals(detectedCardType) && s.length() == 4)) {
						}
					} else if (validateCvv()) {
						nicknameField.requestFocus();
						cvvField.setError(null);
						if (TextUtils.isEmpty(nicknameError) && TextUtils.isEmpty(expirationError) && TextUtils.isEmpty(cvvError)) {
						} else {
						}

					}
				}

			}
		};
		cvvField.addTextChangedListener(cvvWatcher);
		cvvField.setOnFocusChangeListener(new AbstractFocusChangeListener(this) {

			@Override
			public void onFocusStateChanged(boolean hasFocus) {

				if (!hasFocus) {
					boolean valid = validateCvv();
					fieldValidity.put(cvvField.getId(), valid);
					if (!valid) {
						AddressFormatter.showFieldError(cvvField, cvvError);
					}

				} else {
					// The length filter is rebuilt on each focus gain so it follows the currently
					// selected brand: 4 digits for Amex and 3 otherwise.
					int cvvSize = CardType.AMEX.equals(selectedCardType) ? 4 : 3;
					cvvField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cvvSize) });
					updateCvvIcon();
					if (!fieldValidity.get(cvvField.getId())) {
						AddressFormatter.setFocusHighlight(cvvField, cvvField.hasFocus());
					}
				}
				updateHintLabel(cvvField, cvvHint, R.string.vco_pi_hint_cardCvv,
						selectedCardType.equals(CardType.AMEX) ? R.string.vco_pi_hint_secondaryCardCvvAmex : R.string.vco_pi_hint_secondaryCardCvv, hasFocus);
			}
		});

		nicknameField.addTextChangedListener(nicknameWatcher = new com.pelvinex.checkout.vco.utils.SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				nicknameValue = readFieldValue(nicknameField, nicknameValue);
				// a still valid field is not validated for a single character
				if (!fieldValidity.get(nicknameField.getId()) || nicknameValue.length() > 1) {

					if (validateNickname()) {
						if (TextUtils.isEmpty(nicknameError) && TextUtils.isEmpty(expirationError) && TextUtils.isEmpty(cvvError)) {
							nicknameField.setError(null);
						} else {

						}
					} else {
						AddressFormatter.setFieldError(nicknameField, nicknameError);
					}
				}
				// The prepopulated flag simply follows whether the field has any text.
				if (nicknameField.getText().toString().length() > 0) {
					nicknameField.setPrePopulatedFlag(true);
				} else {
					nicknameField.setPrePopulatedFlag(false);
				}
			}
		});
		nicknameField.setOnFocusChangeListener(new AbstractFocusChangeListener(this) {

			@Override
			public void onFocusStateChanged(boolean hasFocus) {
				if (!hasFocus) {
					boolean valid = validateNickname();
					fieldValidity.put(nicknameField.getId(), valid);
					if (!valid) {
						AddressFormatter.setFieldError(nicknameField, nicknameError);
					}
					// Writing the stored value back into the field fires the nickname watcher
					// again.
					nicknameField.setText(nicknameValue);

				} else if (!fieldValidity.get(nicknameField.getId())) {
					AddressFormatter.setFocusHighlight(nicknameField, nicknameField.hasFocus());
				}
				updateHintLabel(nicknameField, nicknameHint, R.string.vco_pi_hint_cardNickname, R.string.vco_pi_hint_secondaryCardNickname, hasFocus);
			}
		});

		// The keyboard Done action on the nickname submits only in a sign-up flow without a
		// required shipping address, and its submit steps match the Done button. Returning false
		// leaves the action to the default handling.
		nicknameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// The nickname is reformatted by AddressFormatter before the form is
					// submitted.
					nicknameField.setText(AddressFormatter.formatText(nicknameField));

					// Finish flow like it was "Done" button is pressed
					getVisaActivity().showOrHideKeyboard(nicknameField, false);

					if (signUpFlow && !CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {
						if (!validateForm()) {
							showValidationErrors();
						} else {
							paymentSession.setNewPaymentInstrument(buildCardRequest());

							if (ADD_PAYMENT_INSTRUMENT.equals(currentFlow)) {
								if ((addressFragment != null && addressFragment.isAddingNew()) || billingAddress == null) {
									Navigator.getInstance().handleEvent(6);
								} else {
									revealContent(new Resettable() {
										
										@Override
										public void onStop() {
											doneButton.setText("");
										} 
										
										@Override
										public void onStart() {
											
											PaymentInstrumentService.getInstance().addCard(buildCardRequest(), billingAddress.getId());
										}
									});
								}
							} else {
								if (addressFragment != null && addressFragment.isAddingNew()) {
									Navigator.getInstance().handleEvent(0);
								} else {
									revealContent(new Resettable() {
										
										@Override
										public void onStop() {
											doneButton.setText("");
										}
										
										@Override
										public void onStart() {
											PaymentInstrumentService.getInstance().editCard(buildPaymentMethod(), billingAddress.getId());	
										}
									});
									
								}
							}
						}

						if (preferredCheckBox.getVisibility() == View.VISIBLE) {
							Analytics2.getInstance().trackCheckbox("Preferred Card", false, preferredChecked);
						}
					}
				}
				return false;
			}

		});

		// On a failed validation every field error is shown. On success the built card is first
		// stored in the session. In the add flow, a new address being entered or no selected
		// address sends Navigator event 6; otherwise addCard runs inside revealContent with the
		// selected address id. In the edit flow, a new address sends event 0; otherwise editCard
		// runs the same way.
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Analytics2.getInstance().trackTap(currentFlow.equals(EDIT_PAYMENT_INSTRUMENT) ? "Update and continue" : "Continue");
				if (!validateForm()) {
					showValidationErrors();

				} else {

					paymentSession.setNewPaymentInstrument(buildCardRequest());

					if (ADD_PAYMENT_INSTRUMENT.equals(currentFlow)) {
						if ((addressFragment != null && addressFragment.isAddingNew()) || billingAddress == null) {
							Navigator.getInstance().handleEvent(6);
						} else {
							// onStart makes the service call and onStop clears the button text;
							// update restores the label when a result event arrives.
							revealContent(new Resettable() {
								
								@Override
								public void onStop() {
									doneButton.setText("");
								} 
								
								@Override
								public void onStart() {
									
									PaymentInstrumentService.getInstance().addCard(buildCardRequest(), billingAddress.getId());
								}
							});
						}
					} else {
						if (addressFragment != null && addressFragment.isAddingNew()) {
							Navigator.getInstance().handleEvent(0);
						} else {
							revealContent(new Resettable() {
								
								@Override
								public void onStop() {
									doneButton.setText("");
								}
								
								@Override
								public void onStart() {
									PaymentInstrumentService.getInstance().editCard(buildPaymentMethod(), billingAddress.getId());
								}
							});
							
						}
					}
				}

				// Preferred-card analytics are sent whether or not validation passed, but only
				// while the check box is visible.
				if (preferredCheckBox.getVisibility() == View.VISIBLE) {
					Analytics2.getInstance().trackCheckbox("Preferred Card", false, preferredChecked);
				}
			}

		});

		learnMoreView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				getVisaActivity().showAlertDialog("LEARN_MORE", null, null, getString(R.string.vco_pi_label_learnMore));
			}
		});

		// Any toggle marks the form dirty, which makes handleBackPress ask whether to discard
		// changes.
		preferredCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				formDirty = true;
			}
		});

		// A pending password-change message is shown once, and its flag is then cleared so it does
		// not appear again.
		if (CheckoutFlowData.getInstance().isPasswordChanged()) {
			AnimationHelper.showLayerWithMessage(getActivity(), R.anim.com_pelvinex_checkout_slide_in_to_out, passwordNotificationLayout, passwordConfirmText, getActivity()
					.getResources().getString(R.string.vco_rnc_alertMessage_passwordChangeSuccess));
			CheckoutFlowData.getInstance().setPasswordChanged(false);
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();

		if (showAddCardAlert && hasSavedCards) {
			// The OK handler signs the user out and cancels the purchase through the activity.
			DialogInterface.OnClickListener okHandler = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					LoginManager.signOut();
					LoginManager.signOut();
					getVisaActivity().purchaseCancelled();
				}
			};
			VisaActivity.getInstance().showAlertDialog("ADD_A_CARD", null, okHandler);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();

		// Removal is by object, so it matches the very newCardInfo instance appended in
		// onCreateView.
		if (cardAddedToList) {
			paymentSession.getIntentData().getBillingAddresses().remove(newCardInfo);
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onDestroy() {
		EventBus.getInstance().removeObserver(AddPaymentInstrumentFragment.this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A billing address error left in the session is shown through onCardNumberScanned, which
		// also clears it from the session.
		if (currentFlow.equals(ADD_PAYMENT_INSTRUMENT) || currentFlow.equals(EDIT_PAYMENT_INSTRUMENT)) {
			String temp = CheckoutFlowData.getInstance().getNewBillingAddressError();
			if (!TextUtils.isEmpty(temp)) {
				onCardNumberScanned(temp);
			}
		}

		// Refreshes the values read from the fields and the detected types; the error strings it
		// sets are reset to empty a few steps later.
		validateForm();
		getActivity().setTitle(titleView.getText());
		if (currentFlow.equals(ADD_PAYMENT_INSTRUMENT)) {
			getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		}
		// In the edit flow only an accessibility focus event goes to CVV here, and real focus is
		// requested later. In the add flow focus and the keyboard go to the card number.
		if (currentFlow.equals(EDIT_PAYMENT_INSTRUMENT)) {
			cvvField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		} else {
			if (currentFlow.equals(ADD_PAYMENT_INSTRUMENT)) {
				cardNumberField.requestFocus();
				VisaActivity.getInstance().showOrHideKeyboard(cardNumberField, true);
				cardNumberField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}
		}

		// Dirtiness is restored from savedFormDirty when the base class kept a value and is false
		// otherwise. In the add flow any text in the card number or expiration field also counts
		// as dirty.
		if (savedFormDirty != null) {
			new StringBuilder("Restoring form dirtiness flag: ").append(savedFormDirty);
			formDirty = savedFormDirty;
		} else {
			formDirty = false;
		}
		if ((currentFlow.equals(ADD_PAYMENT_INSTRUMENT) && (cardNumberField.length() > 0 || expirationField.length() > 0))) {
			formDirty = true;
		}

		// Outside the add flow an empty card number field also resets the normalizer's value.
		if (!currentFlow.equals(ADD_PAYMENT_INSTRUMENT) && cardNumberField.length() == 0) {
			cardNumberNormalizer.setValue("");
		}
		cardNumberError = "";
		expirationError = "";
		cvvError = "";
		nicknameError = "";
		// In the edit flow the brand comes from the saved card. The number entry area is replaced
		// by a read-only number and a single brand icon, and the saved expiration, name and
		// nickname are shown.
		if (currentFlow.equals(EDIT_PAYMENT_INSTRUMENT)) {
			detectedCardType = CardType.fromString(editedInstrument.getPaymentType().getCardBrand());
			selectedCardType = detectedCardType;

			titleView.setText(R.string.vco_pi_label_editpaymentTitle);
			doneButton.setText(R.string.vco_pi_btn_editDone);
			cardNumberHint.setVisibility(View.GONE);
			cardNumberDivider.setVisibility(View.GONE);
			cardIconContainer.setVisibility(View.GONE);
			editCardTypeIcon.setVisibility(View.VISIBLE);

			// Brands with no case, INVALID included, get resource id 0.
			int logoResId;
			switch (selectedCardType) {
			case AMEX:
				logoResId = R.drawable.com_pelvinex_checkout_cc_logo_amex;
				break;
			case MASTERCARD:
				logoResId = R.drawable.com_pelvinex_checkout_cc_logo_mastercard;
				break;
			case DISCOVER:
				logoResId = R.drawable.com_pelvinex_checkout_cc_logo_discover;
				break;
			case VISA:
				logoResId = R.drawable.com_pelvinex_checkout_cc_logo_visa;
				break;
			case ELECTRON:
				logoResId = R.drawable.com_pelvinex_checkout_cc_logo_electron;
				break;
			case ELO:
				logoResId = R.drawable.com_pelvinex_checkout_cc_logo_elo;
				break;
			default:
				logoResId = 0;
				break;
			}
			editCardTypeIcon.setImageResource(logoResId);
			editCardTypeIcon.setContentDescription(selectedCardType.name());

			if (editedInstrument != null) {

				String brand = editedInstrument.getPaymentType().getCardBrand();
				String last4digits = editedInstrument.getLastFourDigits();
				CardType brandType = CardType.fromString(brand);

				// The saved card only provides its last four digits, so a full-length number is
				// built from a fixed prefix: 11 + 4 = 15 digits for Amex and 12 + 4 = 16 for other
				// brands. Setting it on the normalizer as well keeps getValue, cardNumber and the
				// length checks consistent with the text shown.
				if (CardType.AMEX.equals(brandType)) {
					String cardNumber = "37000000000" + last4digits;
					cardNumberNormalizer.setValue(cardNumber);
					cardNumberField.setText(com.pelvinex.checkout.vco.utils.CardFormatter.format(cardNumber, true));
				} else {
					String cardNumber = "400000000000" + last4digits;
					cardNumberNormalizer.setValue(cardNumber);
					cardNumberField.setText(com.pelvinex.checkout.vco.utils.CardFormatter.format(cardNumber, false));
				}
				// non-editable
				ClearableEditText cardText = cardNumberField;

				// Not focusable, so the card number cannot be edited in this flow.
				cardText.setFocusable(false);
				cardText.setBackgroundResource(0);
				cardText.setBackgroundColor(Color.parseColor("#0A666666"));
				brandHighlighted = false;
				showExpiration(editedInstrument.getExpirationDate());
				nameOnCardValue = !TextUtils.isEmpty(editedInstrument.getNameOnCard()) ? editedInstrument.getNameOnCard().trim() : "";
				// * Show prepopulated nickname only if the added/modified new
				// nickName is null/empty.
				nicknameValue = TextUtils.isEmpty(nicknameValue) ? (!TextUtils.isEmpty(editedInstrument.getNickName()) ? editedInstrument.getNickName().trim()
						: "") : nicknameValue;
				if (nicknameValue.length() > 0) {
					nicknameField.setPrePopulatedText(true, nicknameValue);
				} else {
					nicknameField.setPrePopulatedText(false, nicknameValue);
				}
				updateHintLabel(nicknameField, nicknameHint, R.string.vco_pi_hint_cardNickname, R.string.vco_pi_hint_secondaryCardNickname, false);
				SavedCard defaultInstrument = paymentSession.getDefaultPaymentInstrument();
				// When this card is the session's default, the preferred text is shown instead of
				// the check box and its label.
				if (defaultInstrument != null && !TextUtils.isEmpty(defaultInstrument.getId()) && editedInstrument.getId().equals(defaultInstrument.getId())) {
					cardPreferredText.setVisibility(View.VISIBLE);
					preferredLabel.setVisibility(View.GONE);
					preferredCheckBox.setVisibility(View.GONE);
				} else {
					cardPreferredText.setVisibility(View.GONE);
					preferredLabel.setVisibility(View.VISIBLE);
					preferredCheckBox.setVisibility(View.VISIBLE);
				}
				// A sign-up flow hides all preferred-card controls, whatever the default check
				// above decided.
				if (signUpFlow) {
					cardPreferredText.setVisibility(View.GONE);
					preferredLabel.setVisibility(View.GONE);
					preferredCheckBox.setVisibility(View.GONE);
				}

				// CVV always has to be entered again when editing: the field is focused, emptied
				// and its error cleared.
				cvvField.requestFocus();
				cvvField.setText(null);
				cvvField.setError(null);
				// Since we focus at CVV field we must update its icon according
				// card type
				updateCvvIcon();
			}
		}

		// In the add flow with an empty number field, the form is refilled from the new instrument
		// that an earlier submit or goBack stored in the session.
		if (currentFlow.equals(ADD_PAYMENT_INSTRUMENT) && cardNumberField.length() == 0) {
			com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard newPi = CheckoutFlowData.getInstance().getNewPaymentInstrument();
			if (newPi != null) {
				String accountNumber = newPi.getAccountNumber();
				if (accountNumber.length() > 0) {

					if (CheckoutFlowData.getInstance().getNewPaymentInstrument() != null) {
						cardNumberNormalizer.setValue(CheckoutFlowData.getInstance().getNewPaymentInstrument().getAccountNumber());
						cardNumberField.setText(CheckoutFlowData.getInstance().getNewPaymentInstrument().getAccountNumber());
					} else {
						cardNumberNormalizer.setValue(accountNumber);
						cardNumberField.setText(accountNumber);
					}
				} else if (!TextUtils.isEmpty(cardNumber)) {
					// When the stored account number is empty, a number still held in cardNumber
					// is put back instead.
					cardNumberNormalizer.setValue(cardNumber);
					cardNumberField.setText(cardNumber);
				}
				if (newPi.getPaymentType() != null) {
					detectedCardType = CardType.fromString(newPi.getPaymentType().getCardBrand());
					selectedCardType = detectedCardType;
				}
				showExpiration(newPi.getExpirationDate());

				nameOnCardValue = !TextUtils.isEmpty(newPi.getNameOnCard()) ? newPi.getNameOnCard().trim() : "";
				nicknameValue = !TextUtils.isEmpty(newPi.getNickName()) ? newPi.getNickName().trim() : "";
				if (nicknameValue.length() > 0) {
					nicknameField.setPrePopulatedText(true, nicknameValue);
				} else {
					nicknameField.setPrePopulatedText(false, nicknameValue);
				}
				// CVV is never restored; it is emptied, and the brand highlight is redone from the
				// restored type.
				cvvField.setText(emptyValue);
				brandHighlighted = false;
				highlightDetectedBrand();
			}
			// buildCardRequest always marks sign-up and shell-account cards as default, so the
			// preferred check box is hidden for them.
			if (hasSavedCards || signUpFlow) {
				preferredCheckBox.setVisibility(View.GONE);
				preferredLabel.setVisibility(View.GONE);
			} else {
				preferredCheckBox.setVisibility(View.VISIBLE);
				preferredLabel.setVisibility(View.VISIBLE);
			}
			cardPreferredText.setVisibility(View.GONE);
		}

		if (signUpFlow || hasSavedCards)
			nextLabel.setVisibility(View.VISIBLE);
		DdmTracker.getInstance().sendDdmActivity(visaActivity, "vco-m002");
	}

	@Override
	public final void handleBackPress() {
		VisaActivity.getInstance().showOrHideKeyboard(contentView, false);
		// A sign-up flow without shipping goes back through Navigator.handleBack(42).
		// Shell-account sessions, or sessions holding a shell-account error, confirm the exit.
		// Otherwise a dirty form outside sign-up shows the discard dialog, and a clean form simply
		// goes back.
		if (CheckoutFlowData.getInstance().isSignUpFlow() && !CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {
			Navigator.getInstance().handleBack(42);
		} else if (hasSavedCards || !TextUtils.isEmpty(paymentSession.getShellAccountError())) {
			VisaActivity.getInstance().confirmExit(this.screenName);
		} else {
			if (formDirty && !signUpFlow) {
				// OK saves the same way the Done button does, after recording the card scroll
				// position in the edit flow. Cancel resets that position, goes back and clears the
				// session's pending billing address id and new instrument, so onResume will not
				// restore them.
				DialogInterface.OnClickListener okHandler = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (EDIT_PAYMENT_INSTRUMENT.equals(currentFlow) && formDirty) {
							paymentSession.updateCardScrollPosition(true, editedInstrument);
						}
						if (!validateForm()) {
							showValidationErrors();
						} else {
							paymentSession.setNewPaymentInstrument(buildCardRequest());
							if (ADD_PAYMENT_INSTRUMENT.equals(currentFlow)) {
								if ((addressFragment != null && addressFragment.isAddingNew()) || billingAddress == null) {
									Navigator.getInstance().handleEvent(6);
								} else {
									revealContent(new Resettable() {
										
										@Override
										public void onStop() {
											doneButton.setText("");
										} 
										
										@Override
										public void onStart() {
											
											PaymentInstrumentService.getInstance().addCard(buildCardRequest(), billingAddress.getId());
										}
									});
								}
							} else {
								if (addressFragment != null && addressFragment.isAddingNew()) {
									Navigator.getInstance().handleEvent(0);
								} else {
									revealContent(new Resettable() {
										
										@Override
										public void onStop() {
											doneButton.setText("");
										}
										
										@Override
										public void onStart() {
											PaymentInstrumentService.getInstance().editCard(buildPaymentMethod(), billingAddress.getId());
											
										}
									});
									
								}
							}
						}

						if (preferredCheckBox.getVisibility() == View.VISIBLE) {
							Analytics2.getInstance().trackCheckbox("Preferred Card", false, preferredChecked);
						}
					}
				};
				DialogInterface.OnClickListener cancelHandler = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (EDIT_PAYMENT_INSTRUMENT.equals(currentFlow)) {
							paymentSession.updateCardScrollPosition(false, null);
						}
						goBack();
						CheckoutFlowData flowData = CheckoutFlowData.getInstance();
						flowData.setNewBillingAddressId((String) null);
						flowData.setNewPaymentInstrument((com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard) null);
					}
				};
				VisaActivity.getInstance().showAlertDialog("EXIT_PAYMENT_DISCARD_CHANGES", okHandler, cancelHandler);
			} else {
				goBack();
			}
		}
	}

	/**
	 * Selects icon from select card type.
	 */
	final void updateCvvIcon() {
		// Nothing changes while the brand is INVALID. Otherwise the Amex or generic security-code
		// drawable is sized from the dimension resources and set as the right-hand icon. The
		// content description joins the CVV hint with the Amex or non-Amex help text.
		if (!selectedCardType.equals(CardType.INVALID)) {
			boolean isAmex = selectedCardType.equals(CardType.AMEX);
			Drawable drawable;
			if (isAmex) {
				drawable = getResources().getDrawable(R.drawable.com_pelvinex_checkout_icon_security_code_amex);
			} else {
				drawable = getResources().getDrawable(R.drawable.com_pelvinex_checkout_icon_security_code);
			}
			int h = getResources().getDimensionPixelSize(R.dimen.com_pelvinex_checkout_pi_cvv_card_image_height);
			drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.com_pelvinex_checkout_pi_cvv_card_image_width), h);
			Drawable[] cvvDrawables = cvvField.getCompoundDrawables();
			cvvField.setCompoundDrawables(cvvDrawables[0], cvvDrawables[1], drawable, cvvDrawables[3]);

			String helpText = isAmex ? getResources().getString(R.string.vco_pi_label_cardTypeAmex) : getResources().getString(R.string.vco_pi_label_cardTypeNonAmex);
			cvvField.setContentDescription(getResources().getString(R.string.vco_pi_hint_cardCvv) + helpText);
			cvvField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		}
	}

	private void showExpiration(com.pelvinex.checkout.vco.model.walletservices.external.common.ExpirationDate2 expirationDate) {
		// A non-empty formatted date is shown as prepopulated text, and an empty one clears the
		// field.
		expirationValue = formatExpiration(expirationDate);
		if (expirationValue.length() > 0) {
			expirationField.setPrePopulatedText(true, expirationValue);
		} else {
			expirationValue = emptyValue;
			expirationField.setText(expirationValue);
		}
	}

	private String formatExpiration(com.pelvinex.checkout.vco.model.walletservices.external.common.ExpirationDate2 expirationDate) {
		// A null date, or a blank month and year, gives the empty value, and a month without a
		// year gives the month alone. Otherwise the result is the trimmed month, a slash and
		// AddressFormatter.formatYear of the year. Any exception yields the empty string, because
		// year is assigned only after both calls succeed.
		if (expirationDate == null) {
			return emptyValue;
		} else if (AddressFormatter.isBlank(expirationDate.getMonth()) && AddressFormatter.isBlank(expirationDate.getYear())) {
			expirationField.setText("");
			return emptyValue;
		} else if (!AddressFormatter.isBlank(expirationDate.getMonth()) && AddressFormatter.isBlank(expirationDate.getYear())) {
			return expirationDate.getMonth();
		} else {
			String separator = "/";
			String month = "";
			String year = "";
			try {
				month = expirationDate.getMonth().trim();
				year = separator + AddressFormatter.formatYear(expirationDate.getYear());
				return month + year;
			}

			catch (Exception e) {
				month = "";
				return month + year;
			}
		}

	}

	/**
	 * Highlights detected card brand logo.
	 */
	final void highlightDetectedBrand() {
		// Runs once per detected brand, since brandHighlighted stays true until the card number
		// listener clears it. The detected logo keeps full opacity while the other four drop to
		// 0.2, and its description becomes the detected-brand text. It is announced on Jelly Bean
		// and later, or signalled with a window-state event on older versions. A brand with no
		// branch, such as ELECTRON, dims nothing but still sets the flag and is tracked.
		if (!brandHighlighted) {
			if (CardType.VISA.equals(selectedCardType)) {
				amexLogo.setAlpha(0.2f);
				mastercardLogo.setAlpha(0.2f);
				discoverLogo.setAlpha(0.2f);
				eloLogo.setAlpha(0.2f);
				visaLogo.setContentDescription(getResources().getString(R.string.vco_pi_cardBrandDetected, CardType.VISA.name()));
				View v = visaLogo;
				CharSequence description = visaLogo.getContentDescription();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					v.announceForAccessibility(description);
				} else {
					v.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
				}
			} else if (CardType.ELO.equals(selectedCardType)) {
				mastercardLogo.setAlpha(0.2f);
				discoverLogo.setAlpha(0.2f);
				visaLogo.setAlpha(0.2f);
				amexLogo.setAlpha(0.2f);
				eloLogo.setContentDescription(getResources().getString(R.string.vco_pi_cardBrandDetected, CardType.ELO.name()));
				View v = eloLogo;
				CharSequence description = eloLogo.getContentDescription();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					v.announceForAccessibility(description);
				} else {
					v.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
				}
			} else if (CardType.AMEX.equals(selectedCardType)) {
				mastercardLogo.setAlpha(0.2f);
				discoverLogo.setAlpha(0.2f);
				visaLogo.setAlpha(0.2f);
				eloLogo.setAlpha(0.2f);
				amexLogo.setContentDescription(getResources().getString(R.string.vco_pi_cardBrandDetected, CardType.AMEX.name()));
				View v = amexLogo;
				CharSequence description = amexLogo.getContentDescription();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					v.announceForAccessibility(description);
				} else {
					v.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
				}
			} else if (CardType.MASTERCARD.equals(selectedCardType)) {
				amexLogo.setAlpha(0.2f);
				discoverLogo.setAlpha(0.2f);
				visaLogo.setAlpha(0.2f);
				eloLogo.setAlpha(0.2f);
				mastercardLogo.setContentDescription(getResources().getString(R.string.vco_pi_cardBrandDetected, CardType.MASTERCARD.name()));
				View v = mastercardLogo;
				CharSequence description = mastercardLogo.getContentDescription();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					v.announceForAccessibility(description);
				} else {
					v.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
				}
			} else if (CardType.DISCOVER.equals(selectedCardType)) {
				amexLogo.setAlpha(0.2f);
				mastercardLogo.setAlpha(0.2f);
				visaLogo.setAlpha(0.2f);
				eloLogo.setAlpha(0.2f);
				discoverLogo.setContentDescription(getResources().getString(R.string.vco_pi_cardBrandDetected, CardType.DISCOVER.name()));
				View v = discoverLogo;
				CharSequence description = discoverLogo.getContentDescription();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					v.announceForAccessibility(description);
				} else {
					v.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
				}
			}
			brandHighlighted = true;

			Analytics2.getInstance().trackEventType(selectedCardType);
		}
	}

	/**
	 * Formats "Next:" text as bold.
	 */
	private static SpannableString boldNextLabel(String string) {
		// Bolds the first "Next:" in the string; for example, "Next: Billing" gets a bold span
		// over characters 0 to 5. A string without it comes back unstyled.
		SpannableString nexts = new SpannableString(string);
		int nextStart = string.indexOf("Next:");
		if (nextStart >= 0) {
			int nextEnd = nextStart + "Next:".length();
			nexts.setSpan(new StyleSpan(Typeface.BOLD), nextStart, nextEnd, 0);
		}
		return nexts;
	}

	/**
	 * Hides card brand logos not supported by merchant configuration.
	 */
	private void hideUnsupportedBrands() {
		// Runs only when a merchant config exists. It fills supportedBrands, which
		// validateCardNumber reads, and hides each of the five logos whose brand is not listed.
		// Without a config supportedBrands stays null and every logo stays visible.
		CheckoutFlowData.getInstance();
		if (CheckoutFlowData.hasMerchantConfig()) {
			List<com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType> supported = paymentSession.getIntentData().getResponse().getMerchantConfig()
					.getPaymentConstraints().getPaymentTypes().getItems();
			List<CardType> brands = new ArrayList<CardType>();
			for (com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType type : supported) {
				brands.add(CardType.fromString(type.getCardBrand()));
			}
			supportedBrands = Collections.unmodifiableList(brands);
			if (!supportedBrands.contains(CardType.VISA)) {
				visaLogo.setVisibility(View.GONE);
			}
			if (!supportedBrands.contains(CardType.MASTERCARD)) {
				mastercardLogo.setVisibility(View.GONE);
			}
			if (!supportedBrands.contains(CardType.DISCOVER)) {
				discoverLogo.setVisibility(View.GONE);
			}
			if (!supportedBrands.contains(CardType.AMEX)) {
				amexLogo.setVisibility(View.GONE);
			}
			if (!supportedBrands.contains(CardType.ELO)) {
				eloLogo.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Navigates back from this screen.
	 */
	final void goBack() {
		VisaActivity.getInstance().showOrHideKeyboard(contentView, false);
		// In sign-up or shell-account sessions the current input is saved to the session before
		// leaving, so onResume can restore it later.
		if (signUpFlow || hasSavedCards) {
			paymentSession.setNewPaymentInstrument(buildCardRequest());
		}
		if (!CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired() && paymentSession.isSignUpFlow()) {
			Navigator.getInstance().handleBack(42);
		} else {
			VisaActivity.getInstance().popBackOnce();
		}
	}

	@Override
	public final void setEnabled(boolean enable) {
	}

	@Override
	public final void setLoading(boolean loading) {
		doneButton.setEnabled(loading);
	}

	/**
	 * Validates all fields in form.
	 * 
	 * @return true if all card information fields pass the validation.
	 * 
	 */
	final boolean validateForm() {
		// Values are refreshed first so the validators see the current text. Each result goes into
		// its own variable, so all four validators run and set their error strings even when an
		// earlier one fails, and showValidationErrors relies on that.
		refreshFormValues();
		boolean isValidCard = validateCardNumber();
		boolean isValidExpiry = validateExpiration();
		boolean isValidCvv = validateCvv();
		boolean isValidNickname = validateNickname();

		return isValidCard && isValidExpiry && isValidCvv && isValidNickname;
	}

	final void showValidationErrors() {
		String label = "";
		// Each field whose error string is non-empty shows that error, and then one analytics
		// error is logged.
		if (this.cardNumberError.length() > 0) {
			AddressFormatter.setFieldError(cardNumberField, this.cardNumberError);
			label = cardNumberError;
		}
		if (this.expirationError.length() > 0) {
			AddressFormatter.setFieldError(expirationField, this.expirationError);
			label = cardNumberError;
		}
		if (this.cvvError.length() > 0) {
			AddressFormatter.setFieldError(cvvField, this.cvvError);
			label = cardNumberError;
		}
		if (this.nicknameError.length() > 0) {
			AddressFormatter.setFieldError(nicknameField, this.nicknameError);
			label = cardNumberError;
		}
		Analytics2.getInstance().trackError("User validation error", 0, label, null);
	}

	/**
	 * Returns new payment instrument request entity completed with current user
	 * input.
	 */
	final com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard buildCardRequest() {
		// Builds an add request from the state fields. The brand comes from detectedCardType, the
		// number is the normalized digits, and the expiration is converted by AddressFormatter.
		// The card is marked default in sign-up and shell-account sessions, or when the preferred
		// box was checked at the last refresh.
		com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType type = new com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType();
		type.setCardType(com.pelvinex.checkout.vco.model.walletservices.external.common.CardType.CREDIT);
		type.setCardBrand(detectedCardType.toString());

		com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard card = new com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard();
		card.setAccountNumber(cardNumber);
		card.setCvv(cvvValue);
		card.setNameOnCard(nameOnCardValue);
		card.setNickName(nicknameValue);
		card.setPaymentType(type);
		card.setExpirationDate(AddressFormatter.toExpirationDate(expirationValue));

		if (billingAddress != null) {
			card.setBillingAddressId(billingAddress.getAddressId());
		}

		if (signUpFlow || hasSavedCards || preferredChecked) {
			card.setDefault(true);
		} else {
			card.setDefault(false);
		}
		return card;
	}

	/**
	 * Returns edit payment instrument request entity completed with current
	 * user input.
	 */
	final SavedCard buildPaymentMethod() {
		// Builds an edit request keyed by the edited card's id, so editedInstrument must be set.
		// The card stays default if the saved card already was one, and becomes default when
		// preferred was checked.
		SavedCard card = new SavedCard();
		card.setId(editedInstrument.getId());
		card.setNameOnCard(nameOnCardValue);
		card.setNickName(nicknameValue);
		card.setExpirationDate(AddressFormatter.toExpirationDate(expirationValue));
		card.setCvv(cvvValue);

		if (preferredChecked || (editedInstrument.getDefault() != null && editedInstrument.getDefault())) {
			card.setDefault(true);
		} else {
			card.setDefault(false);
		}

		return card;
	}

	/**
	 * Refets values from visible fields.
	 */
	private void refreshFormValues() {
		// Also updates cardNumber and both detected brands through updateCardType.
		updateCardType();
		expirationValue = readFieldValue(expirationField, expirationValue);
		cvvValue = readFieldValue(cvvField, cvvValue);
		nicknameValue = readFieldValue(nicknameField, nicknameValue);
		if (addressFragment != null) {
			// updating the current billing address
			billingAddress = addressFragment.getSelectedAddress();
		}

		preferredChecked = preferredCheckBox.isChecked();
	}

	/**
	 * Validates input fields card number.
	 * <ul>
	 * <li>Card number is required input, if it is left blank, validation fails.
	 * <li>It has to be of one of supported types, see {@link #supportedBrands}.
	 * </ul>
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	final boolean validateCardNumber() {

		new StringBuilder(">validateCardNumber>>").append(cardNumber).append("  ").append(detectedCardType);

		// FormValidator's result string is mapped to an error message; any result not listed
		// counts as valid and clears the error.
		String result = FormValidator.validateCardNumber(cardNumber, detectedCardType);
		boolean isCardNumberValid;
		switch (result) {
		case "REQUIRED":
			cardNumberError = getString(R.string.vco_pi_error_cardNumberMissing);
			isCardNumberValid = false;
			break;
		case "INSUFFICIENT":
			cardNumberError = getString(R.string.vco_pi_error_cardInvalid);
			isCardNumberValid = false;
			break;
		case "INVALID":
			cardNumberError = getString(R.string.vco_pi_error_cardInvalid);
			isCardNumberValid = false;
			break;
		default:
			// validated
			cardNumberError = "";
			isCardNumberValid = true;
			break;
		}
		if (isCardNumberValid && detectedCardType == null) {
			if (!supportedBrands.contains(detectedCardType)) {
				cardNumberError = getString(R.string.vco_pi_error_cardUnsupported);
				isCardNumberValid = false;
			}
		}
		// In the edit flow the number is read-only, so it always passes here.
		if (currentFlow.equals(EDIT_PAYMENT_INSTRUMENT)) {
			cardNumberError = "";
			isCardNumberValid = true;
		}
		// The error is drawn on the field only for a full-length number: 15 digits for Amex and 16
		// for any other recognized brand. Shorter input keeps the message in cardNumberError for
		// later display.
		if (!isCardNumberValid && cardNumber != null && cardNumber.length() > 0) {
			if ((detectedCardType.equals(CardType.AMEX) && cardNumber.length() == 15) || (!detectedCardType.equals(CardType.AMEX) && !detectedCardType.equals(CardType.INVALID) && cardNumber.length() == 16)) {
				AddressFormatter.setFieldError(cardNumberField, cardNumberError);
			}
		}
		return isCardNumberValid;
	}

	/**
	 * Validates input fields expiration date.
	 * <ul>
	 * <li>Expiration number is required input, if it is left blank, validation
	 * fails.
	 * <li>Input must represent a valid, not expired expiration date.
	 * </ul>
	 */
	final boolean validateExpiration() {
		// Each failure code maps to a missing, invalid or expired message; only a result code not
		// listed here counts as valid.
		String result = FormValidator.validateExpiryDate(expirationValue);
		boolean isExpValid = false;
		switch (result) {
		case "REQUIRED":
			expirationError = getString(R.string.vco_pi_error_cardExpirationDateMissing);
			break;
		case "INSUFFICIENT":
			expirationError = getString(R.string.vco_pi_error_cardExpirationDateInvalid);
			break;
		case "INVALID":
			expirationError = getString(R.string.vco_pi_error_cardExpirationDateInvalid);
			break;
		case "EXPDATE_INVALIDMONTH":
			expirationError = getString(R.string.vco_pi_error_cardExpirationDateInvalid);
			break;
		case "EXPDATE_INVALIDYEAR":
			expirationError = getString(R.string.vco_pi_error_cardExpirationDateInvalid);
			break;
		case "EXPDATE_EXPIRED":
			expirationError = getString(R.string.vco_pi_error_cardDateExpired);
			break;
		default:
			expirationError = "";
			isExpValid = true;
			break;
		}
		return isExpValid;
	}

	/**
	 * Validates input field CVV.
	 * <ul>
	 * <li>CVV is required input, if it is left blank, validation fails.
	 * <li>CVV must fit the detected card type.
	 * </ul>
	 */
	final boolean validateCvv() {
		// Checked against detectedCardType, the brand from the full number, while the CVV watcher
		// and focus filter use selectedCardType.
		String result = FormValidator.validateCvv(cvvValue, detectedCardType);
		boolean isCvvValid = false;
		switch (result) {
		case "REQUIRED":
			cvvError = getString(R.string.vco_pi_error_cardSecCodeMissing);
			break;
		case "INVALID":
			cvvError = getString(R.string.vco_pi_error_cardSecCodeInvalid);
			break;
		case "INSUFFICIENT":
			cvvError = getString(R.string.vco_pi_error_cardSecCodeInvalid);
			break;
		case "CVVCODE_AMEX":
			cvvError = getString(R.string.vco_pi_error_cardSecCodeInvalid);
			break;
		case "CVVCODE_NONAMEX":
			cvvError = getString(R.string.vco_pi_error_cardSecCodeInvalid);
			break;
		default:
			cvvError = "";
			isCvvValid = true;
			break;
		}
		return isCvvValid;
	}

	/**
	 * Validates input field nickname; a too long or invalid nickname fails
	 * validation.
	 */
	final boolean validateNickname() {
		// Uses the address-line-2 validator. TOOLONG and INVALID fail, while INSUFFICIENT and any
		// unlisted code pass.
		String result = FormValidator.validateAddressLine2(nicknameValue);
		boolean isNicknameValid = false;
		switch (result) {
		case "TOOLONG":
			nicknameError = getString(R.string.vco_pi_error_cardNicknameEmptyInvalid);
			break;
		case "INVALID":
			nicknameError = getString(R.string.vco_pi_error_cardNicknameEmptyInvalid);
			break;
		case "INSUFFICIENT":
		default:
			nicknameError = "";
			isNicknameValid = true;
			break;
		}
		return isNicknameValid;
	}

	/**
	 * Updates variable {@link #cardNumber} with updated value from field
	 * {@link #cardNumberField}. Detects type of card number.
	 */
	final void updateCardType() {

		// Reads the normalized digits. In the add flow both brands are detected again and a
		// changed number marks the form dirty. In the edit flow both come from the saved card's
		// brand, and nothing changes when the card has no payment type.
		String previousNumber = cardNumber;
		cardNumber = cardNumberNormalizer.getValue();

		if (currentFlow.equals(ADD_PAYMENT_INSTRUMENT)) {
			detectedCardType = detectCardType();
			selectedCardType = detectCardTypeFromPrefix();
			if (!AddressFormatter.isSameValue(previousNumber, cardNumber)) {
				formDirty = true;
			}
		} else if (currentFlow.equals(EDIT_PAYMENT_INSTRUMENT)) {
			if (editedInstrument.getPaymentType() == null)
				return;
			detectedCardType = CardType.fromString(editedInstrument.getPaymentType().getCardBrand());
			selectedCardType = detectedCardType;
		}
	}

	/**
	 * Detects card type from card number as following:
	 * <ul>
	 * <li>Visa must start with 4 and must be 16-digit number</li>
	 * <li>MasterCard must be 16-digit number and must be between 222100..272099
	 * or 510000..559999</li>
	 * <li>Discover must be 16-digit number and must be between 601100..601199
	 * or 644000..659999</li>
	 * <li>American Express must be 15-digit number and must be between 340000
	 * to 349999 and 370000 to 379999 include.</li>
	 * </ul>
	 */
	private CardType detectCardType() {
		// Full-length detection used by validation and by the submitted brand, and anything under
		// 15 digits is INVALID. For example, 378282246310005 has 15 digits and the prefix 378282,
		// which lies in 370000..379999, so it is AMEX; 6011111111111117 has 16 digits and the
		// prefix 601111, so it is DISCOVER.
		if (cardNumber.length() >= 15) {
			int first6Digits;

			// A number containing * is replaced, in cardNumber itself, by the account number of
			// the session's new instrument before it is parsed.
			if (cardNumber.contains("*")) {
				cardNumber = CheckoutFlowData.getInstance().getNewPaymentInstrument().getAccountNumber();
			}
			first6Digits = Integer.parseInt(cardNumber.substring(0, 6));
			// Visa needs only the leading 4 and 16 digits, with no range check.
			if (cardNumber.startsWith("4") && cardNumber.length() == 16) {
				return CardType.VISA;
			} else if ((cardNumber.length() == 15) && (first6Digits >= 340000 && first6Digits <= 349999 || first6Digits >= 370000 && first6Digits <= 379999)) {
				return CardType.AMEX;
			} else if ((cardNumber.length() == 16) && (first6Digits >= 601100 && first6Digits <= 601199 || first6Digits >= 644000 && first6Digits <= 659999)) {
				return CardType.DISCOVER;
			} else if ((cardNumber.length() == 16) && (first6Digits >= 222100 && first6Digits <= 272099 || first6Digits >= 510000 && first6Digits <= 559999)) {

				return CardType.MASTERCARD;
			} else {
				return CardType.INVALID;
			}
		} else {
			return CardType.INVALID;
		}
	}

	private CardType detectCardTypeFromPrefix() {

		// A highlighted brand is carried over unchanged. Otherwise the result starts as INVALID
		// and stays INVALID below six digits.
		CardType selectedType = CardType.INVALID;
		if (brandHighlighted) {
			selectedType = selectedCardType;
		}

		int length = cardNumber.length();

		// The brand is decided from the first six digits once there are six (typed or pasted)
		// and nothing is highlighted yet. Afterwards a highlighted brand is kept as it is.
		if (length >= 6 && CardType.INVALID.equals(selectedType)) {

			// This holds the six-digit prefix. For example, 510510 is not in any ELO bin and
			// lies in 510000..559999, so it gives MASTERCARD.
			int first5Digits = Integer.parseInt(cardNumber.substring(0, 6));

			// ELO bins are checked first, so a bin from the fetched list wins over the Visa, Amex,
			// Discover and Mastercard prefixes; a bin starting with 4, for example, gives ELO
			// rather than VISA.
			if (isEloBin()) {
				return CardType.ELO;
			} else if (cardNumber.startsWith("4")) {
				return CardType.VISA;
			} else if ((first5Digits >= 340000 && first5Digits <= 349999 || first5Digits >= 370000 && first5Digits <= 379999)) {
				return CardType.AMEX;
			} else if ((first5Digits >= 601100 && first5Digits <= 601199 || first5Digits >= 644000 && first5Digits <= 659999)) {
				return CardType.DISCOVER;
			} else if ((first5Digits >= 222100 && first5Digits <= 272099 || first5Digits >= 510000 && first5Digits <= 559999)) {

				return CardType.MASTERCARD;
			} else {
				return CardType.INVALID;
			}

		}
		return selectedType;
	}

	private boolean isEloBin() {
		// True when the number has six or more digits and starts with any bin from the session
		// list; a null list gives false.
		int length = cardNumber.length();
		List<String> bins = CheckoutFlowData.getInstance().getCardBins();
		if (bins != null) {
			for (String bin : bins) {
				if (length >= 6 && cardNumber.startsWith(bin)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Shows the given error, clears and focuses the CVV field and scrolls the
	 * form back to the top.
	 * 
	 * @param message
	 *            a short localized error message.
	 */
	private void onCardNumberScanned(final String message) {
		handleError(message);
		cvvField.setText("");
		cvvField.requestFocus();

		// The scroll to the top is posted through a Handler with a 100 ms delay, so it runs later
		// on this thread's looper, after the focus request.
		new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				scrollView.scrollTo(0, 0);
				return false;
			}
		}).sendEmptyMessageDelayed(0, 100);
		// Clearing the session error stops onResume from showing it again.
		CheckoutFlowData.getInstance().setNewBillingAddressError("");
	}

	/**
	 * Handles events dispatched to this screen.
	 * 
	 * @param event
	 */
	@Override
	public void update(EventMessage event) {
		int eventId = event.getEventId();

		// Every event first restores the Done label that the revealContent onStop handlers
		// cleared: the Continue text in the add flow and the edit text otherwise.
		String doneButtonText = currentFlow.equals(ADD_PAYMENT_INSTRUMENT) ? this.getResources().getString(R.string.vco_addAddress_btn_continue) : this.getResources().getString(
				R.string.vco_pi_btn_editDone);
		doneButton.setText(doneButtonText);

		switch (eventId) {
		// Event 2 stops the spinner and validates again. An invalid form shows the field errors
		// and an alert. A valid one clears CVV, stores the add or edit request in the session and
		// sends Navigator event 6.
		case 2:
			stopSpinner();
			if (!validateForm()) {
				showValidationErrors();
				if (VisaActivity.getInstance() != null) {
					VisaActivity.getInstance().showAlertDialog("ERROR_PAYMENT_CANNOT_ADD", null, null);
				}
			} else {
				cvvField.setText("");
				if (ADD_PAYMENT_INSTRUMENT.equals(currentFlow)) {
					paymentSession.setNewPaymentInstrument(buildCardRequest());
					Navigator.getInstance().handleEvent(6);
				} else {
					paymentSession.setEditPaymentInstrument(buildPaymentMethod());
					Navigator.getInstance().handleEvent(6);
				}
			}
			break;
		// Events 18 and 19 show the event's string as an error through onCardNumberScanned, 21
		// only stops the spinner, and any other event is ignored.
		case 18:
			stopSpinner();
			onCardNumberScanned(event.getStringParam());
			break;
		case 19:
			stopSpinner();
			onCardNumberScanned(event.getStringParam());
			break;
		case 21:
			stopSpinner();
			break;
		default:
			break;
		}
	}
}
