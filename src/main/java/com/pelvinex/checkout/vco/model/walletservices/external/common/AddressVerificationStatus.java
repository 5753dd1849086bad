package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * The trailing comma before the semicolon is legal and adds no constant.
 */
public enum AddressVerificationStatus {

    /**
     * Not verified.
     */
    NOT_VERIFIED,

    /**
     * Verified.
     */
    VERIFIED,

    /**
     * Overridden by the consumer.
     */
    CONSUMER_OVERRIDE,;

}
