package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * FundingType values as the service names them.
 */
public enum FundingType {
    CREDIT, DEBIT
}
