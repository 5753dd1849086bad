/*
 * Handles a tap on the open icon of the collapsed billing address notice. It is the reverse of
 * CardCloseClickListener: it disables the tapped icon and starts the fragment's slide with
 * expanded set to false. It also clears the collapsed flag on the billing address of the card at
 * the stored position, so the next bindAddressCard shows the error notice again when the address
 * is not accepted.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

import java.util.List;

public class CardOpenClickListener implements View.OnClickListener {

    private ReviewAndContinueFragment fragment;
    private int position = 0;

    CardOpenClickListener(ReviewAndContinueFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Stays disabled until the slide-out listener's non-expanded branch ends, which enables
        // the close icon rather than this one.
        view.setEnabled(false);
        fragment.slideIn(
                fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted),
                fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available),
                false);
        List<SavedCard> cards = CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments();
        // The same list index that bindAddressCard computed; the list must still hold an entry at
        // this position, or get throws.
        SavedCard card = cards.get(position);
        BillingAddress2 billingAddress2 = card.getBillingAddress();
        billingAddress2.setErrorMsgCollapsed(false);
    }

}
