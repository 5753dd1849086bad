/*
 * Collects user, site, delivery and payment details in a mutable bean whose fields can only be
 * written. Every member is a setter that stores its argument unchanged, and nothing in the class
 * reads a field back. The card is described only by card type, payment type, last four digits and
 * an auth code. The global payment, delivery and billing address ids are all held as strings.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class UserType {
    private String tenantId;
    private String siteId;
    private String emailAddress;
    private String customerNumber;
    /**
     * This is a primitive, so it stays 0 until setDeliveryDay is called, and no range is enforced
     * on it.
     */
    private int deliveryDay;
    private String paymentCardType;
    private String paymentType;
    private String globalPaymentId;
    private String globalDeliveryAddrId;
    private String globalBillingAddrId;
    private String lastFourDigitCC;
    private String authCode;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setGlobalBillingAddrId(String globalBillingAddrId) {
        this.globalBillingAddrId = globalBillingAddrId;
    }

    public void setGlobalDeliveryAddrId(String globalDeliveryAddrId) {
        this.globalDeliveryAddrId = globalDeliveryAddrId;
    }

    public void setGlobalPaymentId(String globalPaymentId) {
        this.globalPaymentId = globalPaymentId;
    }

    public void setDeliveryDay(int deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentCardType(String paymentCardType) {
        this.paymentCardType = paymentCardType;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setLastFourDigitCC(String lastFourDigitCC) {
        this.lastFourDigitCC = lastFourDigitCC;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
