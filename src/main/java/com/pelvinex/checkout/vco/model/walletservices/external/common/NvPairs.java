package com.pelvinex.checkout.vco.model.walletservices.external.common;

import java.util.List;

/**
 * NvPairs as the service reads and writes it (JSON fields by name).
 */
public class NvPairs implements java.io.Serializable {
    private List nvPairs;

    public List getNvPairs() {
        return nvPairs;
    }

    public void setNvPairs(List nvPairs) {
        this.nvPairs = nvPairs;
    }
}
