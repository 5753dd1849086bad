/*
 * Holds one name and one value, set only by the constructor and never changed afterwards; NvPairs
 * keeps a list of them.
 */
package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * One name-value pair of the merchant's custom data.
 */
public class NvPair implements java.io.Serializable {
    private String name;
    private String value;

    public NvPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
