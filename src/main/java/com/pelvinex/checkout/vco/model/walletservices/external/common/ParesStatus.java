package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * <h1>Authentication/card validation status (PAReS status)</h1>
 * <p>
 * Status of authentication/card validation:
 * <ul>
 * <li>Y: Successful authentication / card validation</li>
 * <li>N: Failed authentication / card validation</li>
 * <li>A: Authentication attempted</li>
 * </ul>
 */
public enum ParesStatus {

    /**
     * Success
     */
    Y,

    /**
     * Failed.
     */
    N,

    /**
     * Attempted.
     */
    A

}
