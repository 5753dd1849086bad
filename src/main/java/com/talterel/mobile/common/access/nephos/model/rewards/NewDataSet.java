/*
 * Wraps the single Table6 object found under the key Table6.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NewDataSet {
    @JsonProperty("Table6")
    private Table6 table6;

    public Table6 getTable6() {
        return table6;
    }

}
