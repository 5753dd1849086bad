/*
 * Handles the reply to an intent-creation request. A good reply is wrapped, given default
 * shipping, billing and payment constraints where its merchant config lacks them, and has its
 * default shipping address and default card moved to the front of their lists. It is then stored
 * in the CheckoutFlowData passed in, and one navigation event is chosen from it. A reply carrying
 * a response status, or a failed call, posts event 11, sets navigator state 2 and sends event 4.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.response.walletservice.IntentCreateResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;

import java.util.List;

final class IntentCreateCallback extends ResponseHandler<IntentCreateResponse>
{
	private WalletIntentManager parent = null;
	private CheckoutFlowData store = null;

	IntentCreateCallback(WalletIntentManager parentClass, CheckoutFlowData intent) {
		parent = parentClass;
		store = intent;
	}

	@Override
	public final void onSuccess(ApiResponse<IntentCreateResponse> callBackData) {
		super.onSuccess(callBackData);
		EventBus.getInstance().notifyObservers(new EventMessage(7));
		IntentCreateResponse data = callBackData.getData();
		// A non-null response status counts as a failure even when data arrived, and takes the
		// same path as onError.
		if (data != null && data.getResponseStatus() == null) {
			IntentResponseWrapper intentData = new IntentResponseWrapper(data);
			// A constraint object that is present must carry a region list, since getRegion() is
			// read without a null check; an empty list gets the defaults just like a missing
			// object.
			if (intentData.getResponse().getMerchantConfig().getShippingConstraints() == null
					|| intentData.getResponse().getMerchantConfig().getShippingConstraints().getCountryRegions().getRegion().size() == 0) {
				intentData.getResponse().getMerchantConfig().setShippingConstraints(AddressFormatter.defaultShippingConstraints());
			}
			if (intentData.getResponse().getMerchantConfig().getBillingConstraints() == null
					|| intentData.getResponse().getMerchantConfig().getBillingConstraints().getAcceptedRegions().getRegion().size() == 0) {
				intentData.getResponse().getMerchantConfig().setBillingConstraints(AddressFormatter.defaultBillingConstraints());
			}
			// A payment constraint whose type list is null is kept; only a missing constraint or
			// an empty type list gets the defaults.
			if (intentData.getResponse().getMerchantConfig().getPaymentConstraints() == null
					|| (intentData.getResponse().getMerchantConfig().getPaymentConstraints().getPaymentTypes() != null && intentData.getResponse().getMerchantConfig().getPaymentConstraints().getPaymentTypes().getPaymentType().size() == 0)) {
				intentData.getResponse().getMerchantConfig().setPaymentConstraints(AddressFormatter.defaultPaymentConstraints());
			}
			BillingAddress2 firstBillingAddress = null;
			int position = 0;
			int itempostion=0;
			// Every address gets its id copied into its selection id. If several are default the
			// last one wins, because itempostion is overwritten on each match: defaults at 1 and 3
			// leave it at 3.
			for (BillingAddress2 billingAddress : intentData.getShippingAddresses()) {
				billingAddress.setSelectionId(billingAddress.getId());
				if (billingAddress.isDefault()) {
					firstBillingAddress = billingAddress;
					itempostion = position;
				}
				position = position + 1;
			}

			// Removing by index and inserting at 0 moves the default to the front and keeps the
			// rest in order: [A, B*, C] becomes [B, A, C].
			if (firstBillingAddress != null) {
				intentData.getShippingAddresses().remove(itempostion);
				intentData.getShippingAddresses().add(0, firstBillingAddress);
			}

			store.setIntentData(intentData);
			if (store.getIntentData() != null && store.getIntentData().getPaymentInstruments() != null && store.getIntentData().getPaymentInstruments().size() > 0
					) {
				int paymentPosition = 0;
				SavedCard firstSavedCard = null;
				List<SavedCard> savedCardList = store.getIntentData().getPaymentInstruments();
				// This loop stops at the first default card, so paymentPosition is that card's
				// index; it is only used when such a card was found.
				for (SavedCard savedCard : savedCardList) {
					if (savedCard.getDefault()) {
						firstSavedCard = savedCard;
						break;
					}
					paymentPosition = paymentPosition + 1;
				}

				if (firstSavedCard != null) {
					Analytics2.getInstance().trackEvent(18,"True");
					savedCardList.remove(paymentPosition);
					savedCardList.add(0, firstSavedCard);
					store.getIntentData().getResponse().setPaymentInstrument(savedCardList);
				} else {
					Analytics2.getInstance().trackEvent(18,"False");
				}
			}


			// Outside sign-up, a wallet with no cards becomes a shell account. It goes to event 9,
			// unless shipping is required and no address is saved, which sends event 30; a wallet
			// with cards goes to event 4.
			if(!CheckoutFlowData.getInstance().isSignUpFlow() && AddressFormatter.isEmpty(intentData.getPaymentInstruments())){

				store.setShellAccount(true);
				if(VisaActivity.getInstance()!=null)
				VisaActivity.getInstance().clearBackStack();
				if (CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {
					if(intentData.getResponse().getShippingAddresses() != null &&
							intentData.getResponse().getShippingAddresses().size() > 0)
							{
								Navigator.getInstance().handleEvent(9);
							}
					else {
						Navigator.getInstance().handleEvent(30);
					}
				} else {
					Navigator.getInstance().handleEvent(9);
				}

			}else{

				Navigator.getInstance().handleEvent(4);
			}
			CampaignTracker.getInstance().trackEvent("SET_INTENT", data.getIntentId(), "");
		} else {
			EventBus.getInstance().notifyObservers(new EventMessage(11));
			Navigator.getInstance().setState(2);
			Navigator.getInstance().handleEvent(4);
		}

	}

	@Override
	public final void onError(ApiResponse<IntentCreateResponse> callBackData) {
		super.onError(callBackData);
		EventBus.getInstance().notifyObservers(new EventMessage(11));
		Navigator.getInstance().setState(2);
		Navigator.getInstance().handleEvent(4);
	}
}
