/*
 * Aggregates one managed-orders summary: billing, shipping and payment ids, global address and
 * payment ids, delivery scheduling data, and lists of payment methods, subscriptions and
 * addresses. Only the addresses and the numeric ids can be both set and read. The payment methods,
 * holidays, subscriptions, delivery day and next delivery date have getters only. The global
 * address ids are longs and the global payment id is a String, while the user and profile-update
 * models hold all of these ids as Strings.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

import java.util.List;

public class ArsSummary {

    private long billingId;
    private long shippingId;
    private List<PaymentMethod> paymentMethods;
    private long globalBillingAddrId;
    private long globalDeliveryAddrId;
    private String globalPaymentId;
    private int deliveryDay;
    /**
     * Kept as an unparsed String, so no date format is enforced here.
     */
    private String nextDeliveryDate;
    private List<String> holidays;
    private List<Subscriptions> subscriptions;
    private List<Addresses> addresses;
    private long paymentId;

    public long getGlobalBillingAddrId() {
        return globalBillingAddrId;
    }

    public long getGlobalDeliveryAddrId() {
        return globalDeliveryAddrId;
    }

    public String getGlobalPaymentId() {
        return globalPaymentId;
    }

    public int getDeliveryDay() {
        return deliveryDay;
    }

    public String getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    public List<String> getHolidays() {
        return holidays;
    }

    public List<Subscriptions> getSubscriptions() {
        return subscriptions;
    }

    /**
     * Returns the list reference stored by setAddresses, or null if setAddresses was never called.
     */
    public List<Addresses> getAddresses() { return addresses;}

    public void setAddresses(List<Addresses> addresses) {
        this.addresses = addresses;
    }

    public long getBillingId() {
        return billingId;
    }

    public long getShippingId() {
        return shippingId;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setBillingId(long billingId) {
        this.billingId = billingId;
    }

    public void setShippingId(long shippingId) {
        this.shippingId = shippingId;
    }

    public void setGlobalBillingAddrId(long globalBillingAddrId) {
        this.globalBillingAddrId = globalBillingAddrId;
    }

    public void setGlobalDeliveryAddrId(long globalDeliveryAddrId) {
        this.globalDeliveryAddrId = globalDeliveryAddrId;
    }

    public void setGlobalPaymentId(String globalPaymentId) {
        this.globalPaymentId = globalPaymentId;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }
}
