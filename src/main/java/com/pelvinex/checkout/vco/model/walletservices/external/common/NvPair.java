package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * NvPair as the service reads and writes it (JSON fields by name).
 */
public class NvPair implements java.io.Serializable {
}
