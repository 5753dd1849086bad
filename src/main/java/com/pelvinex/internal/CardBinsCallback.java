/*
 * Receives the card-bins metadata requested by PaymentInstrumentService.fetchCardBins and stores
 * only the first entry in CheckoutFlowData.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.response.CardBinsMetadataResponse;

/**
 * Fetch card bins response
 */
final class CardBinsCallback extends ResponseHandler<CardBinsMetadataResponse> {
    private PaymentInstrumentService owner;
    CardBinsCallback(PaymentInstrumentService owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse<CardBinsMetadataResponse> response) {
        super.onSuccess(response);
        try {
            CheckoutFlowData.getInstance().setCardBinsData(response.getData().getCardBins().get(0));
        } catch (Exception e) {
            // missing card bins leave the current data unchanged
        }
    }

    @Override
    public final void onError(ApiResponse<CardBinsMetadataResponse> response) {
        // Errors go only to the base handler, and no event is posted.
        super.onError(response);
    }
}
