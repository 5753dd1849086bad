/*
 * When run, sends a wallet request to delete the currently selected saved card by its id.
 * DeleteCardCallback receives the result together with the payment service and that card.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

final class DeletePaymentInstrumentTask implements Runnable
{
    private Navigator navigator;

    DeletePaymentInstrumentTask(Navigator navigator)
    {
        this.navigator = navigator;
    }

    @Override
    public void run()
    {
        PaymentInstrumentService paymentService = PaymentInstrumentService.getInstance();
        SavedCard savedCard = CheckoutFlowData.getInstance().getCurrentlySelectedPi();

        WalletRequests.deletePaymentInstrumentRequest(savedCard.getId()).enqueue(new DeleteCardCallback(paymentService, savedCard));
    }
}
