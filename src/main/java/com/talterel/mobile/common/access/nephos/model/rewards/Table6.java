/*
 * Holds one row of indicator values that Jackson reads from upper-case keys, each kept as raw
 * text, plus an unannotated Attributes object.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Table6 {

    private Attributes attributes;
    /**
     * Keys are matched exactly as written, in upper case.
     */
    @JsonProperty("UNDPA")
    private String undpa;
    @JsonProperty("UNDEML")
    private String undeml;
    @JsonProperty("FRD")
    private String frd;
    @JsonProperty("UPTR")
    private String uptr;
    /**
     * The three POPIND values are strings, not booleans, so callers compare their text and treat
     * null as the key being absent.
     */
    @JsonProperty("ADDRSPOPIND")
    private String addrsPopInd;
    @JsonProperty("ACRWRDPOPIND")
    private String acrwrdPopInd;
    @JsonProperty("CITIPROMOPOPIND")
    private String citiPromoPopInd;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getUndeml() {
        return undeml;
    }

    public String getUndpa() {
        return undpa;
    }

    public String getFrd() {
        return frd;
    }

    public String getUptr() {
        return uptr;
    }

    public String getAddrsPopInd() {
        return addrsPopInd;
    }

    public String getAcrwrdPopInd() {
        return acrwrdPopInd;
    }

    public String getCitiPromoPopInd() {
        return citiPromoPopInd;
    }


}
