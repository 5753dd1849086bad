/*
 * Describes one rebate by id and type, whether it is marked complex, and a document url string,
 * each returned as stored.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Rebate {

    private String rebateID;
    private String rebateType;
    private boolean complex;
    private String documentUrl;

    public String getRebateID() {
        return rebateID;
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
}
