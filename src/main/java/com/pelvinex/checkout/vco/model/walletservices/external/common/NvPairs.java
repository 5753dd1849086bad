package com.pelvinex.checkout.vco.model.walletservices.external.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's custom data, as name-value pairs.
 */
public class NvPairs implements java.io.Serializable {
    private final List<NvPair> nvPair = new ArrayList<>();

    public List<NvPair> getNvPairs() {
        return nvPair;
    }
}
