/*
 * Handles the delete response for the card given at construction. A success with no second
 * response status updates the cache: it recomputes the default if the deleted card was the
 * default, removes the card from the cached list and picks a card to scroll to. It flags a shell
 * account and reinitialises SdkSettings when no cards remain, then posts event 22 with the card. A
 * success that carries that status, or an error, posts event 23 with the card instead.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;

import java.util.List;

/**
 * Delete card callback
 */
final class DeleteCardCallback extends ResponseHandler<ServiceResponse> {
    private PaymentInstrumentService owner;
    private SavedCard instrument;

    DeleteCardCallback(PaymentInstrumentService owner,
                       SavedCard instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public final void onSuccess(ApiResponse<ServiceResponse> response) {
        super.onSuccess(response);
        // A non-null second status counts as a failure even though the call itself returned
        // successfully.
        if (response.getResponseStatus2() == null) {
            boolean hasDefault = false;
            // the deleted card is the default payment instrument
            if (CheckoutFlowData.getInstance().getDefaultPaymentInstrument() != null &&
                    TextUtils.equals(instrument.getId(),
                            CheckoutFlowData.getInstance().getDefaultPaymentInstrument().getId())) {
                hasDefault = true;
            }
            // The default is recomputed before the card is removed from the list below.
            if (hasDefault) {
                CheckoutFlowData.getInstance().findDefaultPaymentInstrument();
            }
            if (instrument != null) {
                // remove the card from the cached list
                int deletedPos = -1;
                List<SavedCard> instruments = CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments();
                // Only the first card with a matching id is removed, and deletedPos stays -1 when
                // none matches.
                for (int i = 0; i < instruments.size(); i++) {
                    if (instrument.getId().equals(instruments.get(i).getId())) {
                        deletedPos = i;
                        instruments.remove(i);
                        break;
                    }
                }

                //set scroll position
                CheckoutFlowData flowData = CheckoutFlowData.getInstance();
                List<SavedCard> remaining = flowData.getIntentData().getPaymentInstruments();
                int size = remaining.size();
                // The card that now fills the deleted slot is scrolled to. Deleting index 2 of
                // [A,B,C,D] leaves [A,B,D] and scrolls to D. Deleting index 2 of [A,B,C] leaves
                // size 2, so it scrolls to B. Deleting index 0, or an id that was not found,
                // resets the scroll position.
                if (size > 0) {
                    if (deletedPos > 0 && deletedPos < size) {
                        flowData.updateCardScrollPosition(true, remaining.get(deletedPos));
                    } else if (deletedPos > 0 && deletedPos == size) {
                        flowData.updateCardScrollPosition(true, remaining.get(size - 1));
                    } else {
                        flowData.updateCardScrollPosition(false, null);
                    }
                } else {
                    flowData.updateCardScrollPosition(false, null);
                }
                if (AddressFormatter.isEmpty(CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments())) {
                    CheckoutFlowData.getInstance().setShellAccount(true);
                }
            }
            // With no cards left, SdkSettings is initialised again using the service's context.
            if (CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments().size() == 0) {
                SdkSettings.getInstance();
                SdkSettings.initSdk(PaymentInstrumentService.getContext());
            }
            EventBus.getInstance().notifyObservers(new EventMessage(22, instrument));
        }
        else {
            EventBus.getInstance().notifyObservers(new EventMessage(23, instrument));
        }
    }

    @Override
    public final void onError(ApiResponse<ServiceResponse> response) {
        super.onError(response);
        // Errors post the same event 23 that a success with a failure status posts.
        EventBus.getInstance().notifyObservers(new EventMessage(23, instrument));
    }
}
