/*
 * Holds a Diffgram carrying the data rows and a Schema, each read through a getter.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class ActiveRewards {
    private Diffgram diffgram;

    private Schema schema;

    public Schema getSchema() {
        return schema;
    }

    public Diffgram getDiffgram() {
        return diffgram;
    }
}
