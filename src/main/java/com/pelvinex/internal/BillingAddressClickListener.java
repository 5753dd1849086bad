/*
 * Responds to taps on the billing address panel of the review screen. When the card carousel has a
 * selected card, it stores that card as the flow's currently selected instrument and raises
 * navigator event 11. With no selection it raises event 9 instead.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

public class BillingAddressClickListener implements View.OnClickListener {

    private ReviewAndContinueFragment fragment;

    BillingAddressClickListener(ReviewAndContinueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SavedCard selectedCard = fragment.cardCarousel.getSelectedFundingSource();
        if(selectedCard!=null){
            // The card is stored in the shared flow data before the event is raised, so it is
            // already set when event 11 is handled.
            CheckoutFlowData.getInstance().setCurrentlySelectedPi(selectedCard);
            Navigator.getInstance().handleEvent(11);
        }else{
            Navigator.getInstance().handleEvent(9);
        }
    }
}
