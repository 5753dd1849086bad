/*
 * Holds one stored payment method of a user as a mutable bean. Each field has a plain setter and a
 * matching getter, with no validation, defaults or derived values, so whatever a setter receives,
 * including null, is what the getter returns later. Card expiry is kept as three separate strings
 * for day, month and year. The two timestamps are doubles, while the payment-method model for
 * managed orders uses longs.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class UserPayments {
    private String id;
    private String paymentType;
    private String brand;
    private String expiryDay;
    private String expiryMonth;
    private String expiryYear;
    private DisplayInformation displayInformation;
    private String currencyCode;
    /**
     * This is a primitive, so an instance whose flag is never set reports false from
     * isCvvSuppressed rather than null.
     */
    private boolean cvvSuppressed;
    /**
     * Both timestamps stay at 0.0 until they are set. The class checks neither their unit nor
     * their range.
     */
    private double createTimeStamp;
    private double updateTimeStamp;

    public void setId(String id) {
        this.id = id;
    }
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setExpiryDay(String expiryDay) {
        this.expiryDay = expiryDay;
    }
    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }
    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }
    public void setDisplayInformation(DisplayInformation displayInformation) {
        this.displayInformation = displayInformation;
    }
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
    public void setCvvSuppressed(boolean cvvSuppressed) {
        this.cvvSuppressed = cvvSuppressed;
    }
    public void setCreateTimeStamp(double createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }
    public void setUpdateTimeStamp(double updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }
    public String getId() {
        return id;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isCvvSuppressed() {
        return cvvSuppressed;
    }

    public double getCreateTimeStamp() {
        return createTimeStamp;
    }

    public double getUpdateTimeStamp() {
        return updateTimeStamp;
    }
}
