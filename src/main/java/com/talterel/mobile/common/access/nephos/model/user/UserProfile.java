/*
 * Holds a user's account record: login and identity fields, customer numbers and types, tax and
 * top-customer flags, a paging size, purchased-SKU text, an AccountManagement block, casTag, a
 * token, a welcome message and a list of error items. Most fields are read-only; only username,
 * contact, backendCustomerType and password have setters.
 */
package com.talterel.mobile.common.access.nephos.model.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserProfile {

    private boolean autoLogin;
    private Contact contact;
    /**
     * Primitive fields such as id, itemsPerPage, casTag and the boolean flags read as 0 or false
     * when unset, indistinguishable from explicit values.
     */
    private long id;
    private String legacyId;
    private String username;
    private String directCustomerNumber;
    private String backendCustomerType;
    private String shippingAddressType;
    private boolean taxExempt;
    private boolean topCustomer;
    private String customerNumber;
    private int itemsPerPage;
    private String previouslyPurchasedSkus;
    private AccountManagement accountManagement;
    private int casTag;
    private String token;
    /**
     * Settable through setPassword, but no getter in this class returns it.
     */
    private String password;
    private String welcomeMessage;

    /**
     * Binds the lowercase erroritems JSON key to this field; without the annotation the property
     * name errorItems would be used.
     */
    @JsonProperty("erroritems")
    private List<ErrorItems> errorItems;

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public Contact getContact() {
        return contact;
    }

    public long getId() {
        return id;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public String getUsername() {
        return username;
    }

    public String getDirectCustomerNumber() {
        return directCustomerNumber;
    }

    public String getBackendCustomerType() {
        return backendCustomerType;
    }

    public String getShippingAddressType() {
        return shippingAddressType;
    }

    public boolean isTaxExempt() {
        return taxExempt;
    }

    public boolean isTopCustomer() {
        return topCustomer;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public String getPreviouslyPurchasedSkus() {
        return previouslyPurchasedSkus;
    }

    public AccountManagement getAccountManagement() {
        return accountManagement;
    }

    public int getCasTag() {
        return casTag;
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes only username; the Contact email is not updated to match, unlike in CreateUser's
     * constructor.
     */
    public void setUsername(String username){
        this.username=username;
    }

    public void setContact(Contact contact){
        this.contact = contact;
    }

    public List<ErrorItems> getErrorItems() {
        return errorItems;
    }

    public void setBackendCustomerType(String backendCustomerType) {
        this.backendCustomerType=backendCustomerType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }
}
