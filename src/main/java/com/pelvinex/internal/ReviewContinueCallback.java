/*
 * A Resettable for the review screen's continue action. onStop clears the continue button's label,
 * and onStart sends the chosen card and shipping address to WalletIntentManager for the current
 * checkout intent id.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

final class ReviewContinueCallback implements Resettable {
    private ReviewContinueFragment fragment;

    ReviewContinueCallback(ReviewContinueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStop() {
        fragment.binding.vcoRcBtnContinue.setText("");
    }

    @Override
    public final void onStart() {
        // selectedAddress is null when the purchase needs no shipping address, so the update then
        // carries no address.
        WalletIntentManager.getInstance().updateIntent(VisaActivity.getVisaActivityContext(), CheckoutFlowData.getInstance().getIntentData().getIntentInfo().getIntentId(), fragment.shippingInfo, fragment.selectedAddress, null);
    }

}
