package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * How a card pays: credit or debit, as the card type names it.
 */
public enum FundingType {
    CREDIT, DEBIT;

    public String getValue() {
        return name();
    }
}
