package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * <h1>Risk score of a transaction</h1>
 */
public final class RiskScore {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * A number representing the risk score of the transaction.
     */
    private long score;

    /**
     * Advice regarding this transaction.
     */
    private String advice;

    /**
     * Risk code.
     */
    private String code;

    /**
     * AVS status response code
     */
    private String avsResponseCode;

    /**
     * CVV status response code
     */
    private String cvvResponseCode;

}
