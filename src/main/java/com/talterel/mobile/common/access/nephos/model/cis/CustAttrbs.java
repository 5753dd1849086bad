/*
 * Customer attribute block read with Jackson, whose JsonProperty annotations map upper-case JSON
 * keys onto an Orchid, a Membership and a segment code string.
 */
package com.talterel.mobile.common.access.nephos.model.cis;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CustAttrbs {

    /**
     * By default Jackson matches these keys case-sensitively, so a differently cased key leaves
     * the field null.
     */
    @JsonProperty("ORCHID")
    private Orchid orchid;
    @JsonProperty("MEMBERSHIP")
    private Membership membership;

    @JsonProperty("SEGMENTCODE")
    private String segmentCode;


    public Orchid getOrchid() {
        return orchid;
    }

    public String getSegmentCode() {
        return segmentCode;
    }

    public Membership getMembership() {
        return membership;
    }


}
