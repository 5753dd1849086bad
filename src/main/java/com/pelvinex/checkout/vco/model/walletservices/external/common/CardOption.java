package com.pelvinex.checkout.vco.model.walletservices.external.common;

import com.google.gson.annotations.SerializedName;

/**
 * <h1>Card Option</h1>
 */
public enum CardOption {
    /**
     * Credit.
     */
    @SerializedName("Credit")
    CREDIT,

    /**
     * Electron (debit).
     */
    @SerializedName("Electron(debit)")
    DEBIT;

}
