/*
 * Resettable that ContinueClickListener passes to the fragment's revealContent. onStart sends the
 * update-intent request for the screen's intent id with the card captured at click time. It adds
 * the address carousel's selected address only when shipping is required and passes null
 * otherwise. onStop clears the continue button text, and the fragment's update() writes the label
 * back when a result event arrives.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

public class ContinueCallback implements Resettable {
    
    /**
     * Captured when the button is tapped, so changing the carousel afterwards does not change what
     * this request sends.
     */
    private SavedCard savedCard;
    private ContinueClickListener listener;

    ContinueCallback(ContinueClickListener listener, SavedCard savedCard) {
        this.listener = listener;
        this.savedCard = savedCard;
    }

    @Override
    public final void onStart() {
        BillingAddress2 billingAddress2 =
                (listener.fragment.shippingRequired ?
                        listener.fragment.addressCarousel
                                .getSelectedAddress() : null);
        // make call to update
        WalletIntentManager.getInstance().updateIntent(
                listener.fragment.visaActivity,
                listener.fragment.intentId, savedCard, billingAddress2,null);
    }

    @Override
    public final void onStop() {
        listener.fragment.continueButton.setText("");
    }
}
