package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * <h1>list of message severities</h1>
 */
public enum MessageSeverity {

    /**
     * for information purposes
     */
    INFO,

    /**
     * Error.
     */
    ERROR,

    /**
     * Warning.
     */
    WARNING;

}
