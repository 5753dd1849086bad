/*
 * One entry in the payment list held by OrderPayment. It carries card details such as brand and
 * expiry, display and contact information, a vendor payment context, create and update timestamps,
 * applied and remaining amounts, an ordering sequence and several flags. Every field is private
 * with only a getter, so an instance made by the no-arg constructor keeps null, 0 and false until
 * its fields are filled from outside.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class OrderPayments {

    private String id;

    private String source;

    private String paymentType;

    private String vendorPaymentType;

    private String brand;

    /**
     * Expiry is split into three separate strings, so any date comparison must parse and join them
     * first.
     */
    private String expiryDay;

    private String expiryMonth;

    private String expiryYear;

    private DisplayInformation displayInformation;

    private ContactInformation contactInformation;

    private boolean cvvSuppressed;

    private VendorPaymentContext vendorPaymentContext;

    private int createTimeStamp;

    private int updateTimeStamp;

    private boolean quickBuyPayment;

    /**
     * Applied and remaining amounts are whole ints, while OrderPayment keeps its total as a float.
     */
    private int amountApplied;

    private int remainingBalance;

    private boolean preAuth;

    /**
     * Nothing in this class sorts by sequence, so any ordering by it is up to the caller.
     */
    private int sequence;

    private boolean addedToOrder;

    private boolean defaultPayment;

    public OrderPayments() {
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getVendorPaymentType() {
        return vendorPaymentType;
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

    public boolean isCvvSuppressed() {
        return cvvSuppressed;
    }

    public VendorPaymentContext getVendorPaymentContext() {
        return vendorPaymentContext;
    }

    public int getCreateTimeStamp() {
        return createTimeStamp;
    }

    public int getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public boolean isQuickBuyPayment() {
        return quickBuyPayment;
    }

    public int getAmountApplied() {
        return amountApplied;
    }

    public int getRemainingBalance() {
        return remainingBalance;
    }

    public boolean isPreAuth() {
        return preAuth;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isAddedToOrder() {
        return addedToOrder;
    }

    public boolean isDefaultPayment() {
        return defaultPayment;
    }
}
