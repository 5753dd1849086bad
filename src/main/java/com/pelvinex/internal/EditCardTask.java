/*
 * When run, turns on progress for the foreground fragment. It then asks the payment service to
 * edit the currently selected card, using that card's own billing address id.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

final class EditCardTask implements Runnable
{
    private Navigator navigator;

    EditCardTask(Navigator navigator)
    {
        this.navigator = navigator;
    }

    @Override
    public void run()
    {
        VisaActivity.getInstance().getForegroundFragment().setProgress(true);
        PaymentInstrumentService paymentService = PaymentInstrumentService.getInstance();
        paymentService.editCard(CheckoutFlowData.getInstance().getCurrentlySelectedPi(), CheckoutFlowData.getInstance().getCurrentlySelectedPi().getBillingAddressId());
    }
}
