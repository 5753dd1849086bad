package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * Renaming a constant changes its name() and any mapping that goes by name.
 */
public enum CardVerificationStatus {

    /**
     * Not verified.
     */
    NOT_VERIFIED,

    /**
     * Verified.
     */
    VERIFIED,

    /**
     * Verification failed.
     */
    FAILED,

    /**
     * Changed.
     */
    CHANGED,

    /**
     * Overridden by the consumer.
     */
    CONSUMER_OVERRIDE;

}
