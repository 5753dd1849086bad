/*
 * Pairs a Schema with a Diffgram, both read-only through their getters.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class RewardsHistory {

    private Schema schema;

    private Diffgram diffgram;

    public Schema getSchema() {
        return schema;
    }

    public Diffgram getDiffgram() {
        return diffgram;
    }

}
