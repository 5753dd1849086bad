/*
 * Handles taps on the review screen's main button. It captures the carousel's selected card and
 * hands a ContinueCallback for it to the fragment's revealContent. It then derives
 * userReviewAction from the button's current label and reports the click to Analytics2 and
 * DdmTracker.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

public class ContinueClickListener implements View.OnClickListener {
    
    final ReviewAndContinueFragment fragment;

    ContinueClickListener(ReviewAndContinueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        final String TAG = ReviewAndContinueFragment.SIMPLE_NAME;
        final SavedCard selectedCard = fragment.cardCarousel.getSelectedFundingSource();
        Resettable callback = new ContinueCallback(this, selectedCard);
        fragment.revealContent(callback);
        // Compares the visible label without regard to case. For example, a label of "PAY" gives
        // "Pay", and any other text, including a translated label, gives "Continue".
        fragment.userReviewAction = (fragment.continueButton.getText().toString().equalsIgnoreCase("Add Card to Merchant")) 
                                    ? "Add Card to Merchant" : ((fragment.continueButton.getText().toString().equalsIgnoreCase("Pay")) ? "Pay" : "Continue");
        Analytics2.getInstance();
        // This line needs a selected card, because getPaymentType() is called on selectedCard
        // directly.
        Analytics2.setDimension(36,selectedCard.getPaymentType().getCardBrand().toString());
        Analytics2.getInstance().setAction(fragment.userReviewAction);
        Analytics2.getInstance().trackEvent("VCO Android - Continue Button Clicked");
        DdmTracker.getInstance().sendDdmActivity(fragment.visaActivity, "vco-m005");
    }
}
