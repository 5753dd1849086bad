/*
 * Handles the reply to an intent update. When the reply asks for 3DS, the challenge, card and
 * address are stored in CheckoutFlowData and event 8 is sent. Otherwise a campaign event is sent,
 * card art is cleared and possibly reloaded for the chosen card, the activity gets
 * purchaseCompleted and the navigator goes to state 2. Both paths then post event 48 and track a
 * page. On error, two 403 codes run the 3DS failure handler before event 47 is posted.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AcsChallenge;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.response.walletservice.IntentUpdateResponse;
import com.pelvinex.checkout.vco.utils.CardArtCache;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

final class IntentUpdateCallback extends ResponseHandler<IntentUpdateResponse>
{
	private WalletIntentManager parent = null;
	private SavedCard paymentInstrument;
	private BillingAddress2 shippingAddress;
	private String intentId;
	private Context context;

	
	/**
	 * The card, address and intent id are the values sent with the request, kept so the reply can
	 * reuse them.
	 */
	IntentUpdateCallback(WalletIntentManager managerParent, SavedCard pi, BillingAddress2 sa, String id, Context mContext)
	{
		parent = managerParent;
		paymentInstrument = pi;
		shippingAddress = sa;
		intentId=id;
		context=mContext;
	}
	
	@Override
	public final void onSuccess(ApiResponse<IntentUpdateResponse> callBackData)
	{
		super.onSuccess(callBackData);
		IntentUpdateResponse updateResponse = callBackData.getData();
		if (updateResponse != null && updateResponse.isThreeDSRequired())
		{
			AcsChallenge challenge = updateResponse.getThreeDSData();
			CheckoutFlowData.getInstance().setThreeDS(challenge);
			CheckoutFlowData.getInstance().setCurrentlySelectedPi(paymentInstrument);
			CheckoutFlowData.getInstance().setCurrentlySelectedShippingAddress(shippingAddress);
			Navigator.getInstance().handleEvent(8);
		}
		else
		{
			CampaignTracker.getInstance().sendCampaignEvent("UPDATE_INTENT", intentId);
			// Cached art is cleared on every non-3DS success, before any reload decision.
			CardArtCache.clearCachedCardArt(context);
			if (paymentInstrument != null) {
				// validVisaProfile holds only for a payment type whose brand is non-empty and
				// equals "visa" ignoring case; validCardArt2 holds only when the first card-art
				// entry exists and has a non-empty base image file name.
				boolean validVisaProfile = (paymentInstrument.getPaymentType() == null || TextUtils.isEmpty(paymentInstrument.getPaymentType().getCardBrand())
						|| !paymentInstrument.getPaymentType().getCardBrand().equalsIgnoreCase("visa")) ? false : true;
				boolean validCardArt2 = (paymentInstrument.getCardArts() == null || paymentInstrument.getCardArts().getCardArt().isEmpty() || paymentInstrument.getCardArts().getCardArt().get(0) == null
						|| TextUtils.isEmpty(paymentInstrument.getCardArts().getCardArt().get(0).getBaseImageFileName())) ? false : true;

				if (validVisaProfile && validCardArt2) {
					SdkSettings settings = SdkSettings.getInstance();
					// context must not be null here, as getApplicationContext is called on it
					// directly.
					Context mContext = context.getApplicationContext();
					String url = paymentInstrument.getCardArts().getCardArt().get(0).getBaseImageFileName();
					String cardBrand = paymentInstrument.getPaymentType().getCardBrand();

					if (mContext != null && !TextUtils.isEmpty(url)) {
						CheckoutFlowData store = CheckoutFlowData.getInstance();
						boolean remembered = !TextUtils.isEmpty(PreferenceStore.getInstance().getString("vco_rememberedUsername", null));

						// This comparison with CardType.VISA.toString() is case-sensitive, unlike
						// the check above, so a card that passed validVisaProfile can still skip
						// the download; it also needs a remembered username stored.
						if (remembered && cardBrand.equals(CardType.VISA.toString())) {
							// The image is fetched asynchronously, and BitmapLoadCallback gets the
							// result together with the SDK settings and the application context.
							new Builder<>().setUrl(url)
									.intoWithCallback(new BitmapLoadCallback(settings, mContext));

						}
					}
				} else {
					SdkSettings watches = SdkSettings.getInstance();
					Context mContext = context.getApplicationContext();
					// A card that fails either check has both its cached and its stored card art
					// cleared.
					CardArtCache.clearCachedCardArt(mContext);
					CardArtCache.clearCardArt(mContext);
				}
			}
			if(VisaActivity.getInstance()!=null)
				VisaActivity.getInstance().purchaseCompleted(updateResponse);

			Navigator.getInstance().setState(2);
		}
		// Runs after both branches, the 3DS one included.
		EventBus.getInstance().notifyObservers(new EventMessage(48));
		Analytics2.getInstance().trackPage("Merchant Site");
	}
	
	@Override
	public final void onError(ApiResponse<IntentUpdateResponse> callBackData)
	{
		super.onError(callBackData);
		ResponseStatus responseStatus = callBackData.getResponseStatus2();
		// Without a response status no 3DS failure handling runs, but event 47 is still posted.
		if(responseStatus != null) {
			int statusCode = responseStatus.getStatus();
			String errorCode = responseStatus.getCode();
			// both 403 error codes are treated as a 3DS failure
			if (statusCode == 403 && "1063".equalsIgnoreCase(errorCode)) {
				WalletIntentManager.handleThreeDSFailure();
			} else if (statusCode == 403 && "1037".equalsIgnoreCase(errorCode)) {
				WalletIntentManager.handleThreeDSFailure();
			}
		}
		EventBus.getInstance().notifyObservers(new EventMessage(47));
	}
}
