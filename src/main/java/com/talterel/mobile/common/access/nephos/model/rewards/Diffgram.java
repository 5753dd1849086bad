/*
 * Holds two possible bodies, DocumentElement and NewDataSet, mapped from those exact keys; either
 * may be null, depending on which one the reply carried.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Diffgram {
    @JsonProperty("DocumentElement")
    private DocumentElement documentElement;

    @JsonProperty("NewDataSet")
    private NewDataSet newDataSet;

    public DocumentElement getDocumentElement() {
        return documentElement;
    }

    public NewDataSet getNewDataSet() {
        return newDataSet;
    }
}
