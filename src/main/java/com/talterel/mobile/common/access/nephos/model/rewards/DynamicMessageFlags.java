/*
 * Has the same shape as ActiveRewards: a Diffgram and a Schema, each read through a getter.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class DynamicMessageFlags {
    private Diffgram diffgram;

    private Schema schema;

    public Schema getSchema() {
        return schema;
    }

    public Diffgram getDiffgram() {
        return diffgram;
    }

}
