/*
 * Holds one year-to-date spend entry from upper-case keys, with month, category code, YTDDSCPROGID
 * and net spend all as raw text, plus an unannotated Attributes object.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class YTDSummaryDisplayDatum {

    private Attributes attributes;
    @JsonProperty("YTDMONTH")
    private String ytdMonth;
    @JsonProperty("YTDCATEGORYCODE")
    private String ytdCategoryCode;
    @JsonProperty("YTDDSCPROGID")
    private String ytdDscProgId;
    /**
     * Net spend is a String, so callers parse it before summing entries.
     */
    @JsonProperty("YTDNETSPEND")
    private String ytdNetSpend;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getYtdMonth() {
        return ytdMonth;
    }

    public String getYtdCategoryCode() {
        return ytdCategoryCode;
    }

    public String getYtdDscProgId() {
        return ytdDscProgId;
    }

    public String getYtdNetSpend() {
        return ytdNetSpend;
    }

}
