/*
 * Callback for reporting a chosen saved card together with the card option picked alongside it.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.CardOption;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

public interface SelectionListener {
    void onSelected(SavedCard selectedCard, CardOption selectedOption);
}
