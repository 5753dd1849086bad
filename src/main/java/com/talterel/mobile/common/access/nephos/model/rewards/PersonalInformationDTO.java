/*
 * Holds a rewards member's contact and enrolment details as Jackson reads them from JSON, with
 * each private field bound to a capitalised key by @JsonProperty. There are no setters, so Jackson
 * fills the annotated fields directly and callers can only read them through the getters. A key
 * missing from the input leaves its String field null and its int or boolean field at 0 or false.
 * An instance is reached through RewardsProfileDTO.getPersonalInformationDTO.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PersonalInformationDTO {

    /**
     * Each key is matched exactly as written, including case, so changing an annotation string
     * changes which input value lands in the field.
     */
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("LastName")
    private String lastName;
    @JsonProperty("CompanyName")
    private String companyName;
    @JsonProperty("AddressLine1")
    private String addressLine1;
    @JsonProperty("AddressLine2")
    private String addressLine2;
    @JsonProperty("City")
    private String city;
    @JsonProperty("StateCode")
    private String stateCode;
    /**
     * Zip and ExtendedZip arrive under separate keys and nothing here joins them, so a caller that
     * wants the combined code concatenates the two itself and checks each for null.
     */
    @JsonProperty("Zip")
    private String zip;
    @JsonProperty("PhoneNumber")
    private String phoneNumber;
    @JsonProperty("FaxNumber")
    private String faxNumber;
    @JsonProperty("ExtendedZip")
    private String extendedZip;
    @JsonProperty("EmailId")
    private String emailId;
    @JsonProperty("SegmentIndicator")
    private String segmentIndicator;
    /**
     * Held as an int, so a missing key and an explicit 0 both read as 0.
     */
    @JsonProperty("SourceOfDivi")
    private int sourceOfDivi;
    /**
     * Also an int, so callers cannot tell a missing store number from store 0.
     */
    @JsonProperty("StoreNumber")
    private int storeNumber;
    @JsonProperty("AssociateNumber")
    private String associateNumber;
    @JsonProperty("BusinessPersonalCode")
    private String businessPersonalCode;
    /**
     * Dates stay as raw text and no format is checked or parsed here, so any date arithmetic needs
     * the caller to parse them first.
     */
    @JsonProperty("EnrollmentDate")
    private String enrollmentDate;
    @JsonProperty("LastModifiedDate")
    private String lastModifiedDate;
    /**
     * ActiveCustomer and CustomerEnrolledInORC are kept as text rather than boolean, so callers
     * compare string values and must allow for null when a key is absent.
     */
    @JsonProperty("ActiveCustomer")
    private String activeCustomer;
    @JsonProperty("CustomerEnrolledInORC")
    private String customerEnrolledInORC;
    /**
     * This is a primitive boolean, so an absent key reads as false.
     */
    @JsonProperty("SaveEmailAsUserName")
    private boolean saveEmailAsUserName;
    /**
     * Status and TierCode also appear in the other rewards DTOs, and each copy is read on its own;
     * nothing in these classes checks that the copies agree.
     */
    @JsonProperty("Status")
    private int status;
    @JsonProperty("TierCode")
    private String tierCode;

    /**
     *
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     *
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     *
     * @return The companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     *
     * @return The addressLine1
     */
    public String getAddressLine1() {
        return addressLine1;
    }

    /**
     *
     * @return The addressLine2
     */
    public String getAddressLine2() {
        return addressLine2;
    }

    /**
     *
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     *
     * @return The stateCode
     */
    public String getStateCode() {
        return stateCode;
    }

    /**
     *
     * @return The zip
     */
    public String getZip() {
        return zip;
    }

    /**
     *
     * @return The phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     *
     * @return The faxNumber
     */
    public String getFaxNumber() {
        return faxNumber;
    }

    /**
     *
     * @return The extendedZip
     */
    public String getExtendedZip() {
        return extendedZip;
    }

    /**
     *
     * @return The emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     *
     * @return The segmentIndicator
     */
    public String getSegmentIndicator() {
        return segmentIndicator;
    }

    /**
     *
     * @return The sourceOfDivi
     */
    public int getSourceOfDivi() {
        return sourceOfDivi;
    }

    /**
     *
     * @return The storeNumber
     */
    public int getStoreNumber() {
        return storeNumber;
    }

    /**
     *
     * @return The associateNumber
     */
    public String getAssociateNumber() {
        return associateNumber;
    }

    /**
     *
     * @return The businessPersonalCode
     */
    public String getBusinessPersonalCode() {
        return businessPersonalCode;
    }

    /**
     *
     * @return The enrollmentDate
     */
    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    /**
     *
     * @return The lastModifiedDate
     */
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     *
     * @return The activeCustomer
     */
    public String getActiveCustomer() {
        return activeCustomer;
    }

    /**
     *
     * @return The customerEnrolledInORC
     */
    public String getCustomerEnrolledInORC() {
        return customerEnrolledInORC;
    }

    /**
     *
     * @return The saveEmailAsUserName
     */
    public boolean isSaveEmailAsUserName() {
        return saveEmailAsUserName;
    }

    /**
     *
     * @return The status
     */
    public int getStatus() {
        return status;
    }

    /**
     *
     * @return The tierCode
     */
    public String getTierCode() {
        return tierCode;
    }

}
