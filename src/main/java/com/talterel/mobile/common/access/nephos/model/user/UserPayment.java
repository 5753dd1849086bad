/*
 * Models one saved payment method: identifiers, source, type, brand, expiry, display and contact
 * information, currency, notes, account number, timestamps and a CVV flag. Instances are built
 * empty and filled through setters, or built through one of two constructors that set the core
 * card fields. Whatever a constructor leaves out stays null, zero or false until a setter runs.
 * AddUserPayment wraps one instance, and PaymentOptions holds a list of them.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class UserPayment {

    private String id;
    private String legacyPaymentId;
    private String source;
    private String paymentType;
    private String brand;
    /**
     * Expiry month and year are kept as text exactly as given, with no range or format check, so 7
     * and 07 are both stored unchanged.
     */
    private String expiryMonth;
    private String expiryYear;
    private DisplayInformation displayInformation;
    private ContactInformation contactInformation;
    private String currencyCode;
    private String userNotes;
    /**
     * Writable through setAccountNumber and both constructors, but no getter for it is declared in
     * this class.
     */
    private String accountNumber;
    /**
     * Primitive longs default to 0, so an unset timestamp cannot be told apart from a stored 0.
     */
    private long createTimeStamp;
    private long updateTimeStamp;
    private boolean cvvSuppressed;
    private String profileRefId;

    public void setLegacyPaymentId(String legacyPaymentId) {
        this.legacyPaymentId = legacyPaymentId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public void setUserNotes(String userNotes) {
        this.userNotes = userNotes;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public void setCvvSuppressed(boolean cvvSuppressed) {
        this.cvvSuppressed = cvvSuppressed;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }


    /**
     * Leaves every field at its default; callers then set only what they need.
     */
    public UserPayment() {
    }

    /**
     * Note the order: expiryYear comes before expiryMonth, and because both are Strings, a swapped
     * call still compiles and stores the values crossed. id, source, notes and the remaining
     * fields stay unset.
     */
    public  UserPayment(
            String accountNumber,
            String currencyCode,
            String expiryYear,
            String expiryMonth,
            String brand,
            String paymentType){
           this.accountNumber = accountNumber;
           this.currencyCode = currencyCode;
           this.expiryYear = expiryYear;
           this.expiryMonth = expiryMonth;
           this.brand = brand;
           this.paymentType = paymentType;
    }

    /**
     * Takes the same six core fields in the same order as the shorter constructor, plus source and
     * userNotes; the other fields stay unset.
     */
    public UserPayment(
            String accountNumber,
            String currencyCode,
            String expiryYear,
            String expiryMonth,
            String brand,
            String paymentType,
            String source,
            String userNotes){
         this.accountNumber = accountNumber;
         this.currencyCode =currencyCode;
         this.expiryYear = expiryYear;
         this.expiryMonth = expiryMonth;
         this.brand = brand;
         this.paymentType = paymentType;
         this.source = source;
         this.userNotes = userNotes;
    }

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

    public String getUserNotes() {
        return userNotes;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public boolean isCvvSuppressed() {
        return cvvSuppressed;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setProfileRefId(String profileRefId) {
        this.profileRefId = profileRefId;
    }

    public void setContactInformation(ContactInformation ci){
        this.contactInformation = ci;
    }

    public String getProfileRefId() {
        return profileRefId;
    }

}
