/*
 * Singleton entry point for the checkout intent's lifecycle. createIntent and recreateIntent build
 * a create request from the session's PurchaseInfo and Profile and enqueue it with an
 * IntentCreateCallback that stores the reply in CheckoutFlowData; updateIntent and deleteIntent
 * send PUT and DELETE to the same intent path with session headers. Static helpers read the stored
 * intent data to pick the default card and shipping address, choose between review screens and
 * react to a 3DS failure reported by IntentUpdateCallback. They dereference that intent data
 * directly, so a create reply must have been stored first.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AcceptedRegion;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AcceptedRegionList;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingConstraints;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardVerificationStatus;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Channel;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CountryRegion;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CountryRegionList;
import com.pelvinex.checkout.vco.model.walletservices.external.common.FundingType;
import com.pelvinex.checkout.vco.model.walletservices.external.common.MerchantIntentConfig;
import com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentConstraints;
import com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType;
import com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentTypeList;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ProfileType;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ShippingConstraints;
import com.pelvinex.checkout.vco.request.walletservice.IntentCreateRequest;
import com.pelvinex.checkout.vco.request.walletservice.IntentUpdateRequest;
import com.pelvinex.checkout.vco.response.walletservice.IntentUpdateResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WalletIntentManager extends BaseHelper
{
	/**
	 * Created lazily on first getInstance call; handleThreeDSFailure can also create it.
	 */
	private static WalletIntentManager instance = null;
	static String tag = WalletIntentManager.class.getSimpleName();

	public static WalletIntentManager getInstance() {
		if(instance == null) {
			instance = new WalletIntentManager();
		}
		return instance;
	}

	/**
	 * Only the fields present are sent: the card id if the card has a non-empty id, the address id
	 * likewise, and the 3DS flag with the payload if paResPayload is non-empty. A null card with a
	 * payload gives a body holding only the address id and the 3DS fields.
	 */
	public final void updateIntent(Context context, final String intentId, final SavedCard paymentInstrument, final BillingAddress2 shippingAddress, String paResPayload) {
		IntentUpdateRequest payload = new IntentUpdateRequest();

		if (paymentInstrument != null && !TextUtils.isEmpty(paymentInstrument.getId())) {
			payload.setPaymentInstrumentId(paymentInstrument.getId());
		}

		if (shippingAddress != null && !TextUtils.isEmpty(shippingAddress.getId())) {
			payload.setShippingAddressId(shippingAddress.getId());
		}

		if (!TextUtils.isEmpty(paResPayload)) {
			payload.setThreeDSVerificationResponse(true);
			payload.setPaResPayload(paResPayload);
		}

		// The auth type is reset before the request is sent, whatever its outcome.
		CheckoutFlowData.getInstance().resetAuthType();
		// The intent id and API key go into the path and query as given by String.format.
		Builder<IntentUpdateResponse> builder = new Builder<IntentUpdateResponse>()
											.setUrl(String.format("/wallet-services-web/xo/intent/%s?apikey=%s", intentId, CheckoutSession.getInstance().getProfile().getApiKey()))
											.setMethod(HttpMethod.PUT)
											.addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
											.addHeader("content-type", "application/json; charset=UTF-8")
											.addHeader("Accept", "application/json")
											.addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
											.setJsonBody(payload)
											.setResponseType(IntentUpdateResponse.class).addExtra(3, "true");
		// The callback gets the card, address, intent id and context so it can store them on a 3DS
		// reply or use them on success.
		builder.build().enqueue(new IntentUpdateCallback(this, paymentInstrument, shippingAddress, intentId, context));
	}

	/**
	 * Same URL and headers as updateIntent, but no body and extra key 3 set to "false".
	 */
	public final void deleteIntent(String intentId) {
		Builder<ServiceResponse> builder = new Builder<ServiceResponse>()
		.setUrl(String.format("/wallet-services-web/xo/intent/%s?apikey=%s", intentId, CheckoutSession.getInstance().getProfile().getApiKey()))
			.setMethod(HttpMethod.DELETE)
			.addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
			.addHeader("content-type", "application/json; charset=UTF-8")
			.addHeader("Accept", "application/json")
			.addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
			.setResponseType(ServiceResponse.class).addExtra(3, "false");
		builder.build().enqueue(new IntentDeleteCallback(this));
	}
	
	/**
	 * Each call builds a fresh request from the current session data; the reply replaces the
	 * intent data in the CheckoutFlowData singleton.
	 */
	public final void createIntent() {
		CheckoutFlowData store = CheckoutFlowData.getInstance();
		WalletRequests.createIntentRequest(buildIntentCreateRequest()).enqueue(new IntentCreateCallback(this, store));
	}

	/**
	 * Does exactly what createIntent does.
	 */
	public final void recreateIntent() {
		CheckoutFlowData store = CheckoutFlowData.getInstance();
		WalletRequests.createIntentRequest(buildIntentCreateRequest()).enqueue(new IntentCreateCallback(this, store));
	}
	
	/**
	 * Reads everything from the current CheckoutSession, so purchase info and profile must be set.
	 * Amounts become text through string concatenation, and optional fields are set only when
	 * non-null or non-empty, so absent values stay unset on the request.
	 */
	private static IntentCreateRequest buildIntentCreateRequest() {
		IntentCreateRequest createIntentRequest = new IntentCreateRequest();
		PurchaseInfo pInfo = CheckoutSession.getInstance().getPurchaseInfo();
		MerchantIntentConfig mConfig = new MerchantIntentConfig();
		Profile profile = CheckoutSession.getInstance().getProfile();
		String[] cardBrands=profile.getAcceptedCardBrands();
		String[] shippingCountries = profile.getAcceptedShippingCountries();
		String[] billingCountries=profile.getAcceptedBillingCountries();
		TokenizationSettings settings = new TokenizationSettings();
		settings.setEnableTokenization(profile.isEnableTokenization());
		mConfig.setTokenizationSetup(settings);
		// Create intent payload
		createIntentRequest.setCurrencyCode(pInfo.getCurrency());
		// Subtotal and total are always sent; the other amounts below only when not null.
		createIntentRequest.setSubtotal(pInfo.getSubTotal() + "");
		createIntentRequest.setTotal(pInfo.getTotal() + "");
		if (!TextUtils.isEmpty(pInfo.getDescription()))
			createIntentRequest.setDescription(pInfo.getDescription());

		if (null != pInfo.getShippingHandling())
			createIntentRequest.setShippingHandling(pInfo.getShippingHandling() + "");

		if (null != pInfo.getTax()) {
			createIntentRequest.setTax(pInfo.getTax() + "");
		}

		if (null != pInfo.getDiscount())
			createIntentRequest.setDiscount(pInfo.getDiscount() + "");

		if (null != pInfo.getGiftWrap())
			createIntentRequest.setGiftWrap(pInfo.getGiftWrap() + "");

		if (null != pInfo.getMisc())
			createIntentRequest.setMisc(pInfo.getMisc() + "");

		if (!TextUtils.isEmpty(pInfo.getOrderId()))
			createIntentRequest.setOrderId(pInfo.getOrderId());

		if (!TextUtils.isEmpty(pInfo.getReferenceCallId()))
			createIntentRequest.setReferenceCallId(pInfo.getReferenceCallId());

		if (!TextUtils.isEmpty(profile.getExternalClientId()))
			createIntentRequest.setExternalClientId(profile.getExternalClientId());

		if (!TextUtils.isEmpty(pInfo.getMerchantRequestId()))
			createIntentRequest.setMerchantRequestId(pInfo.getMerchantRequestId());

		if (!TextUtils.isEmpty(pInfo.getSourceId()))
			createIntentRequest.setSourceId(pInfo.getSourceId());

		if (!TextUtils.isEmpty(pInfo.getPromoCode()))
			createIntentRequest.setPromoCode(pInfo.getPromoCode());

		// Event source and channel have the same values on every request.
		createIntentRequest.setEventSource(ProfileType.LightboxTW);

		createIntentRequest.setChannel(Channel.MobileSdk);


		if (pInfo.getCustomData() != null)
			createIntentRequest.setCustomData(pInfo.getCustomData());

		createIntentRequest.setButtonAction(pInfo.getUserReviewAction());
		// Create merchant config payload.
		mConfig.setExternalProfileId(profile.getProfileName());
		if (pInfo.getThreeDSSetup() != null)
			mConfig.setThreeDSSetup(pInfo.getThreeDSSetup());

		if (!TextUtils.isEmpty(profile.getDisplayName())) {
			try {
				// The name is URL-encoded as UTF-8 and each '+' turned back into a space, so "Tea
				// & Cake" becomes "Tea %26 Cake"; a literal '+' was already encoded as %2B and
				// stays.
				mConfig.setDisplayName(URLEncoder.encode(profile.getDisplayName(),"UTF-8").replace("+"," "));
			} catch (UnsupportedEncodingException e) {
				profile.getDisplayName();
			}
		}
		mConfig.setDatalevel(profile.getDataLevel());
		mConfig.setLogoResourceId(profile.getLogoResourceId());
        PaymentConstraints pConstraints=null;
		// Built only when the profile lists accepted card brands: one PaymentType per brand in
		// profile order, plus the purchase currency and the Canadian debit flag. Brands {"A","B"}
		// give two types, A then B.
		if(!AddressFormatter.isEmpty(cardBrands)) {
			pConstraints = new PaymentConstraints();
			pConstraints.setPaymentCurrency(pInfo.getCurrency());
			pConstraints.setAcceptCanadianVISADebit(profile.isAcceptCanadianVisaDebit());
			PaymentTypeList pTypeList = new PaymentTypeList();
			List<PaymentType> pTList = new ArrayList<PaymentType>();
			for (String cardBrand : cardBrands) {
				PaymentType type = new PaymentType();
				type.setCardBrand(cardBrand);
				pTList.add(type);
			}
			pTypeList.getPaymentType().addAll(pTList);
			pConstraints.setPaymentTypes(pTypeList);
		}
		if(pConstraints != null) {
			mConfig.setPaymentConstraints(pConstraints);
		}

		ShippingConstraints sConstraints=null;
		// Each accepted shipping country becomes one CountryRegion and addressRequired mirrors the
		// purchase info; when none are listed the constraint is left out and the create callback
		// later fills in the AddressFormatter defaults.
		if(!AddressFormatter.isEmpty(shippingCountries)) {
			sConstraints = new ShippingConstraints();
			sConstraints.setAddressRequired(pInfo.isShippingAddressRequired());

			CountryRegionList sCountryRegionList=new CountryRegionList();
			for (String shippingCountry : shippingCountries) {
				CountryRegion type = new CountryRegion();
				type.setCountryCode(shippingCountry);
				sCountryRegionList.getRegion().add(type);
			}
			sConstraints.setCountryRegions(sCountryRegionList);

		}
		if(sConstraints != null) {
			mConfig.setShippingConstraints(sConstraints);
		}

		BillingConstraints bConstraints=null;
		// Billing regions are built the same way, but the constraint is created only when the
		// built list is non-empty by AddressFormatter.isEmpty.
		if(!AddressFormatter.isEmpty(billingCountries)) {
			AcceptedRegionList bCountryRegionList=new AcceptedRegionList();
			for (String billingCountry : billingCountries) {
				AcceptedRegion type = new AcceptedRegion();
				type.setCountryCode(billingCountry);
				bCountryRegionList.getRegion().add(type);
			}
			if(!AddressFormatter.isEmpty(bCountryRegionList.getRegion())) {
				bConstraints = new BillingConstraints();
				bConstraints.setAcceptedRegions(bCountryRegionList);
			}
		}
		if(bConstraints != null) {
			mConfig.setBillingConstraints(bConstraints);
		}

			// The merchant config is always attached, as tokenization, display name, data level
			// and logo are set on it in every case.
			createIntentRequest.setMerchantConfig(mConfig);
		return createIntentRequest;

	}

	/**
	 * Needs a currently selected card, as IntentUpdateCallback stores one on a 3DS reply, and a
	 * VisaActivity instance. After event 4 and marking the card as failed, it shows the next
	 * screen when the foreground fragment is a ThreeDsWebViewFragment with isFromExo true, and
	 * pops the back stack once otherwise.
	 */
	public static void handleThreeDSFailure()
	{
		Navigator.getInstance().handleEvent(4);
		CheckoutFlowData.getInstance().getCurrentlySelectedPi().markThreeDSCheckFailed();
		if (VisaActivity.getInstance().getForegroundFragment() != null && VisaActivity.getInstance().getForegroundFragment() instanceof ThreeDsWebViewFragment && ((ThreeDsWebViewFragment) VisaActivity.getInstance().getForegroundFragment()).isFromExo())
		{
			if(instance == null)
				instance = new WalletIntentManager();
			showNextScreen();
		}
		else
		{
			ViewLauncher.getInstance();
            VisaActivity.getInstance().popBackOnce();
		}
		// The loop stops at the first card that is accepted and has not failed 3DS, so the flag
		// ends true only if such a card exists: [failed, accepted] gives true, [failed, not
		// accepted] gives false, and an empty list leaves it false.
		boolean isPaymentInstrumentAccepted = false;
		List<SavedCard> paymetInstrumentArray=CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments();
		for(int i=0;i<paymetInstrumentArray.size();i++){
			SavedCard paymentInstrument=paymetInstrumentArray.get(i);
			if (!paymentInstrument.isThreeDSCheckFailed() && paymentInstrument.getAccepted())
			{
				isPaymentInstrumentAccepted = true;
				break;
			}
			else {
				isPaymentInstrumentAccepted = false;
			}
		}
		// With another usable card an alert keyed "THREEDS_FAILURE" is shown; with none, the flow
		// becomes a shell account with the 3DS failure message, then state 3 and event 9.
		if(isPaymentInstrumentAccepted)
		{

			VisaActivity.getInstance().showAlertDialog("THREEDS_FAILURE", null, null);
		}
		else
		{
			CheckoutFlowData.getInstance().setShellAccount(true);
			CheckoutFlowData.getInstance().setShellAccountError(VisaActivity.getVisaActivityContext().getResources().getString(R.string.vco_rnc_alert_threeDSFailPageMessage));
			Navigator.getInstance().setState(3);
			Navigator.getInstance().handleEvent(9);
		}
	}

	/**
	 * Clears the back stack and records whether fingerprint use is enabled before choosing a
	 * screen. An authenticated session always gets ReviewAndContinueFragment, added with false as
	 * the last argument where the other branches pass true. An unauthenticated one gets
	 * ReviewContinueFragment when both a card and an address resolve and the combo check passes,
	 * and ReviewAndContinueFragment otherwise.
	 */
	public static void showNextScreen() {
		VisaActivity.getInstance().clearBackStack();
        if (PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", false)) {
            Analytics2.getInstance().trackEvent(38, "ENABLED");
        } else {
            Analytics2.getInstance().trackEvent(38, "DISABLED");
        }
		if (CheckoutSession.getInstance().isAuthenticated()) {
			CheckoutFlowData.getInstance().setShellAccount(false);
			ReviewAndContinueFragment fragment = ReviewAndContinueFragment.newInstance();
			if (VisaActivity.getInstance() != null) {
				VisaActivity.getInstance().addFragmentToView(fragment, true, false);
			}
		} else {
			CheckoutFlowData.getInstance().setShellAccount(false);
			SavedCard pi = getSelectedPaymentInstrument();
			BillingAddress2 sa = getSelectedShippingAddress();
			boolean comboCardSet = false;
			if (pi != null){
				// Any combination-card status other than N marks the card as a combo card.
				comboCardSet = pi.getCombinationCard() != StatusCode.N ;
			}

			//if pi and sa are set and the card is either no combo card or has its combo choice set,
			//show the review screen, otherwise the purchase screen
			if (sa != null && pi != null && (!comboCardSet || isComboCardSet(pi))) {
				ReviewContinueFragment fragment = ReviewContinueFragment.newInstance();
				if (VisaActivity.getInstance() != null) {
					VisaActivity.getInstance().addFragmentToView(fragment, true, true);
				}
			} else {
				// Marking the session authenticated means a later showNextScreen call takes the
				// first branch.
				CheckoutSession.getInstance().setAuthenticated(true);
				CheckoutFlowData.getInstance().setShellAccount(false);
				ReviewAndContinueFragment fragment = ReviewAndContinueFragment.newInstance();

				if (VisaActivity.getInstance() != null) {
					VisaActivity.getInstance().addFragmentToView(fragment, true, true);
				}
			}
			CheckoutFlowData.getInstance();
		}
	}

	/**
	 * True only for a non-null card whose combination status is C or A and whose own combo-choice
	 * flag is set.
	 */
	private static boolean isComboCardSet(SavedCard PI)
	{
		boolean isComboCardSet = false;
		
		new StringBuilder("isComboCardSet:").append(PI);
		
		if(PI != null && (PI.getCombinationCard() == StatusCode.C || PI.getCombinationCard() == StatusCode.A) && PI.isComboCardSet())
		{
			isComboCardSet = true;
		}
		
		return isComboCardSet;
	}
	
	/**
	 * Needs stored intent data with a non-null card list: an empty list returns null, and a null
	 * one is not checked. The first default card is picked, or the first card if none is default.
	 * It is returned only when accepted, not expired, not NOT_VERIFIED, not failed 3DS, with a
	 * billing country the intent data contains, and passing isPaymentInstrumentAccepted.
	 */
	public static SavedCard getSelectedPaymentInstrument() {
		if (CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments() != null
				&& CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments().size() == 0) {
			return null;
		}
		SavedCard selectedCard = CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments().get(0);
		for(SavedCard card : CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments()) {
			if(card.getDefault())
			{
				selectedCard = card;
				break;
			}
		}
		if(selectedCard.getAccepted() && !selectedCard.getExpired() &&
				CardVerificationStatus.NOT_VERIFIED != selectedCard.getVerificationStatus() && !selectedCard.isThreeDSCheckFailed()) {
			BillingAddress2 billingAddress=selectedCard.getBillingAddress();
			if(AddressFormatter.containsCountry(CheckoutFlowData.getInstance().getIntentData(), billingAddress.getCountryCode())) {
				if (isPaymentInstrumentAccepted(selectedCard)) {
					// A card without a set combo choice must also have its own brand accepted by
					// the merchant's payment constraints, or null is returned; combo cards were
					// checked by funding type above.
					if(!isComboCardSet(selectedCard)) {
						MerchantConfig config=CheckoutFlowData.getInstance().getIntentData().getResponse().getMerchantConfig();
						if(!config.getPaymentConstraints().isCardBrandAccepted(selectedCard.getPaymentType().getCardBrand())) {
							selectedCard=null;
						}
					}
				} else {
					return null;
				}

			} else {
				return null;
			}
		} else {
			return null;
		}
		return selectedCard;
	}

	/**
	 * Always true for a card without a set combo choice. With one, debit funding needs
	 * CardType.ELECTRON accepted and credit needs CardType.VISA accepted; any other funding type
	 * passes.
	 */
	private static boolean isPaymentInstrumentAccepted(SavedCard selectedCard)
	{
		boolean isPaymentInstrumentAccepted = true;
		MerchantConfig merchantConfig=CheckoutFlowData.getInstance().getIntentData().getResponse().getMerchantConfig();
		if(isComboCardSet(selectedCard))
		{
			if(selectedCard.getPaymentType().getCardType().toString().equals(FundingType.DEBIT.getValue()))
			{
				if(!merchantConfig.getPaymentConstraints().isCardBrandAccepted(CardType.ELECTRON.toString())){
					isPaymentInstrumentAccepted = false;
				}
			}
			else if (selectedCard.getPaymentType().getCardType().toString().equals(FundingType.CREDIT.getValue()))
			{
				if(!merchantConfig.getPaymentConstraints().isCardBrandAccepted(CardType.VISA.toString())) {
					isPaymentInstrumentAccepted = false;
				}
			}
		}
		return isPaymentInstrumentAccepted;
	}

	/**
	 * Picks the address the same way as the card: null for an empty list, else the first default
	 * or the first entry. Both the list and the merchant's shipping constraints are read without
	 * null checks; after a create reply the callback has filled in default shipping constraints
	 * where they were missing.
	 */
	public static BillingAddress2 getSelectedShippingAddress() {
		if (CheckoutFlowData.getInstance().getIntentData().getShippingAddresses() != null
				&& CheckoutFlowData.getInstance().getIntentData().getShippingAddresses().size() == 0) {
			return null;
		}

		BillingAddress2 selectedAddress = CheckoutFlowData.getInstance().getIntentData().getShippingAddresses().get(0);
		for(BillingAddress2 address : CheckoutFlowData.getInstance().getIntentData().getShippingAddresses()) {
			if(address.isDefault())
			{
				selectedAddress = address;
				break;
			}
		}
		// When shipping is required, an address in a country the constraints do not accept is
		// dropped before any other check.
		if (CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired() && !CheckoutFlowData.getInstance().getIntentData().getResponse().getMerchantConfig().getShippingConstraints().isCountryAccepted(selectedAddress.getCountryCode())) {
			selectedAddress=null;
		} else if (!(selectedAddress.getAccepted() && selectedAddress.isBillingAccepted())) {// check if sa is not accepted
			if ( selectedAddress.isBillingAccepted()
				 	&& !CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired() )
				{  } else {
				selectedAddress = null;
			}
		}
		return selectedAddress;
	}

	/**
	 * Same screen as the authenticated branch of showNextScreen, but the caller sets the animation
	 * flag and the back stack is not cleared.
	 */
	public static void showPurchaseScreen(final boolean animation)
	{
		CheckoutFlowData.getInstance().setShellAccount(false);
		ReviewAndContinueFragment fragment = ReviewAndContinueFragment.newInstance();
		if(VisaActivity.getInstance() != null) {
			VisaActivity.getInstance().addFragmentToView(fragment, true, animation);
		}
	}

}
