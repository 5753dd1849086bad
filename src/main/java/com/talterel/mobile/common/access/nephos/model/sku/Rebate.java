/*
 * Rebate details attached to a PriceAdjustment: id, type and document URL Strings plus a complex
 * flag that reads false when unset.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Rebate {

    private String rebateId;
    private String rebateType;
    private boolean complex;

    public String getRebateId() {
        return rebateId;
    }

    public String getRebateType() {
        return rebateType;
    }

    public boolean isComplex() {
        return complex;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    private String documentUrl;

}
