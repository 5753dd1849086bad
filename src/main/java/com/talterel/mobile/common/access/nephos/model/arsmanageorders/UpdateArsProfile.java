/*
 * Holds the fields for changing a profile's delivery address, billing address and payment. It is a
 * write-only bean with one setter per field and no getters.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

public class UpdateArsProfile {
    private String globalDeliveryAddrId;
    private String globalBillingAddrId;
    private String globalPaymentId;
    private String paymentType;
    private String paymentCardType;
    private String lastFourDigitCC;

    /**
     * The setter name differs from the field it writes: deliveryAddressId is stored into
     * globalDeliveryAddrId. Likewise, setBillingAddressId fills globalBillingAddrId.
     */
    public void setDeliveryAddressId(String deliveryAddressId) {
        this.globalDeliveryAddrId = deliveryAddressId;
    }

    public void setBillingAddressId(String globalBillingAddrId) {
        this.globalBillingAddrId = globalBillingAddrId;
    }

    public void setGlobalPaymentId(String globalPaymentId) {
        this.globalPaymentId = globalPaymentId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentCardType(String paymentCardType) {
        this.paymentCardType = paymentCardType;
    }

    public void setLastFourDigitCC(String lastFourDigitCC) {
        this.lastFourDigitCC = lastFourDigitCC;
    }
}
