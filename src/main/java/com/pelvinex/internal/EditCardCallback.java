/*
 * Handles the response to the request sent by PaymentInstrumentService.editCard. On success it
 * swaps the returned card into the cached list by id, clearing the other default flags when the
 * returned card is default. It then resets the pending card and address state, recomputes the
 * default, passes event 4 to the Navigator and posts event 21. On error it posts event 19 with the
 * error message.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.response.walletservice.PaymentInstrumentResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

import java.util.List;

/**
 * Edit card callback
 */
final class EditCardCallback extends ResponseHandler<PaymentInstrumentResponse> {
    private PaymentInstrumentService owner;

    EditCardCallback(PaymentInstrumentService owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse<PaymentInstrumentResponse> response) {
        super.onSuccess(response);
        SavedCard instrument = response.getData().getPaymentInstrument();

        CheckoutFlowData flowData = CheckoutFlowData.getInstance();
        if (flowData.getIntentData() != null && flowData.getIntentData().getPaymentInstruments() != null) {
            List<SavedCard> instruments = flowData.getIntentData().getPaymentInstruments();
            // Unlike the add callback, a card whose id is not cached is never inserted. In that
            // case only the default flags change.
            for (int i = 0; i < instruments.size(); i++) {
                if (instrument.getDefault()) {
                    instruments.get(i).setDefault(false);
                }
                if (instruments.get(i).getId().equals(instrument.getId())) {
                    flowData.getIntentData().getPaymentInstruments().set(i, instrument);
                }
            }
        }

        CheckoutFlowData.getInstance().updateCardScrollPosition(true, instrument);

        CheckoutFlowData currentFlowData = CheckoutFlowData.getInstance();
        currentFlowData.setNewBillingAddressId(null);
        currentFlowData.setNewPaymentInstrument(null);
        CheckoutFlowData.getInstance().findDefaultPaymentInstrument();
        // Navigation and event 21 happen after the cache and the default card have been updated.
        Navigator.getInstance().handleEvent(4);
        EventBus.getInstance().notifyObservers(new EventMessage(21));
    }

    @Override
    public final void onError(ApiResponse<PaymentInstrumentResponse> response) {
        super.onError(response);
        EventBus.getInstance().notifyObservers(new EventMessage(19,
            ErrorMessages.getErrorMessage(response)));
    }
}
