/*
 * Represents one payment method in a managed-orders summary. Its fields are public, so values can
 * be written directly and read through getters that return them unchanged. Compared with the
 * cart-side payment model, it adds a legacy id, a source, contact information and a quick-buy
 * flag, and its timestamps are longs instead of doubles.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

public class PaymentMethod {
    public String id;
    public String legacyPaymentId;
    public String source;
    public String paymentType;
    public String brand;
    public String expiryDay;
    public String expiryMonth;
    public String expiryYear;
    public DisplayInformation displayInformation;
    public ContactInformation contactInformation;
    public String currencyCode;
    /**
     * Both this flag and quickBuyPayment default to false when they are not assigned.
     */
    public boolean cvvSuppressed;
    /**
     * Both timestamps default to 0, and the class does not define their unit.
     */
    public long createTimeStamp;
    public long updateTimeStamp;
    public boolean quickBuyPayment;

    public String getId() {
        return id;
    }

    public String getLegacyPaymentId() {
        return legacyPaymentId;
    }

    public String getSource() {
        return source;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getBrand() {
        return brand;
    }

    public String getExpiryDay() {
        return expiryDay;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public DisplayInformation getDisplayInformation() {
        return displayInformation;
    }

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isCvvSuppressed() {
        return cvvSuppressed;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public boolean isQuickBuyPayment() {
        return quickBuyPayment;
    }
}
