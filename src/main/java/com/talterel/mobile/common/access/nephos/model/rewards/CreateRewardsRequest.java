/*
 * Gathers the fourteen fields of a new rewards sign-up, set once by the constructor; no setters or
 * getters are shown, so no shown method changes the values afterwards.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class CreateRewardsRequest {

    private String accountType;

    private String firstName;

    private String lastName;

    private String companyName;

    private String address1;

    private String address2;

    private String state;

    private String city;

    private String zipCode;

    private String extendedZipCode;

    private String emailId;

    private String statementDelivery;

    private String preferedLanguage;

    private String phoneNumber;

    /**
     * All fourteen parameters are Strings, in the same order as the fields, so swapping two
     * arguments such as state and city still compiles and stores each value in the wrong field; no
     * argument is checked for null.
     */
    public CreateRewardsRequest(String accountType, String firstName, String lastName, String companyName,
                                String address1, String address2, String state, String city, String zipCode, String extendedZipCode,
                                String emailId, String statementDelivery, String preferedLanguage, String phoneNumber) {
        this.accountType = accountType;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
        this.address1 = address1;
        this.address2 = address2;
        this.state = state;
        this.city = city;
        this.zipCode = zipCode;
        this.extendedZipCode = extendedZipCode;
        this.emailId = emailId;
        this.statementDelivery = statementDelivery;
        this.preferedLanguage = preferedLanguage;
        this.phoneNumber = phoneNumber;
    }

}
