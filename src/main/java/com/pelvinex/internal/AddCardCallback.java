/*
 * Handles the response to the request sent by PaymentInstrumentService.addCard. On success it
 * merges the returned card into the cached card list in CheckoutFlowData. It then clears the
 * pending new-card and billing-address state, recomputes the default card, passes event 4 to the
 * Navigator and records a tracking event. On error it posts event 18 with the error message.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.response.walletservice.PaymentInstrumentResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

import java.util.List;

/**
 * Add card callback
 */
final class AddCardCallback extends ResponseHandler<PaymentInstrumentResponse> {
    private PaymentInstrumentService owner;

    AddCardCallback(PaymentInstrumentService owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse<PaymentInstrumentResponse> response) {
        super.onSuccess(response);
        SavedCard instrument = response.getData().getPaymentInstrument();

        CheckoutFlowData flowData = CheckoutFlowData.getInstance();
        // Merging is skipped when no intent data or card list is cached, but the steps after it
        // still run.
        if (flowData.getIntentData() != null && flowData.getIntentData().getPaymentInstruments() != null) {
            List<SavedCard> instruments = flowData.getIntentData().getPaymentInstruments();
            boolean replaced = false;

            // If the returned card is default, each cached card's default flag is cleared in this
            // same pass, so only the returned card stays default. A cached card with the same id
            // is replaced in place: returned B on [A,B] gives [A,B'].
            for (int i = 0; i < instruments.size(); i++) {
                if (instrument.getDefault()) {
                    instruments.get(i).setDefault(false);
                }
                if (instruments.get(i).getId().equals(instrument.getId())) {
                    flowData.getIntentData().getPaymentInstruments().set(i, instrument);
                    replaced = true;
                }
            }
            // A card whose id was not cached goes to the front: new card C on [A,B] gives [C,A,B].
            if (!replaced) {
                flowData.getIntentData().getPaymentInstruments().add(0, instrument);
            }
        }

        CheckoutFlowData.getInstance().updateCardScrollPosition(true, instrument);

        CheckoutFlowData currentFlowData = CheckoutFlowData.getInstance();
        // The pending new-card and billing-address values are reset once the server has returned
        // the saved card.
        currentFlowData.setNewBillingAddressId(null);
        currentFlowData.setNewPaymentInstrument(null);
        CheckoutFlowData.getInstance().findDefaultPaymentInstrument();
        Navigator.getInstance().handleEvent(4);

        CampaignTracker.getInstance().trackEvent(
                "ADD_PAYMENT_INSTRUMENT", "",
                response.getData().getPaymentInstrument().getId());
    }

    @Override
    public final void onError(ApiResponse<PaymentInstrumentResponse> response) {
        super.onError(response);
        EventBus.getInstance().notifyObservers(new EventMessage(18,
            ErrorMessages.getErrorMessage(response)));
    }
}
