/*
 * Response envelope from a customer attribute service: a response code and message, a long
 * timestamp, and the CustAttrbs payload, all read-only through getters.
 */
package com.talterel.mobile.common.access.nephos.model.cis;

public class CustomerAttributes {

    private String custAttrbsServiceResponseCode;


    private String custAttrbsServiceResponseMessage;
    private long timeStamp;
    /**
     * This stays null unless filled, so check it before reaching Orchid or Membership through it.
     */
    private CustAttrbs custAttrbs;


    public String getCustAttrbsServiceResponseMessage() {
        return custAttrbsServiceResponseMessage;
    }

    public String getCustAttrbsServiceResponseCode() {
        return custAttrbsServiceResponseCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public CustAttrbs getCustAttrbs() {
        return custAttrbs;
    }
}
