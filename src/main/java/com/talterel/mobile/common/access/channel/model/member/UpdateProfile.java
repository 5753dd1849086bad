/*
 * Collects the input for a profile update, built with setters one field at a time. The email pair,
 * rewards number and phone, fieldName and rewardsMemberOption can be written and read back. The
 * rewards name, address, account type, delivery method, store number and logonId have setters
 * only, so code holding the object cannot read them through its methods; only reflection or
 * serialization reaches them.
 */
package com.talterel.mobile.common.access.channel.model.member;

/**
 * Every field starts null and stays null until its setter is called, and no setter checks or trims
 * its argument.
 */
public class UpdateProfile {
    private String rewardsNumber;
    private String rewardsPhoneNumber;
    /**
     * Paired with newReEnterEmailAddr; the class stores both as given and never compares them.
     */
    private String newEmailAddr;
    private String fieldName;
    private String newReEnterEmailAddr;

    /**
     * The fields from here through logonId can be written but not read through this class's
     * methods.
     */
    private String rewardsAccountType;
    private String rewardsFirstName;
    private String rewardsLastName;
    private String rewardsAddressLine1;
    private String rewardsCityName;
    private String rewardsState;
    private String rewardsZipCode;
    private String rewardsDeliveryMethod;
    private String storeNumber;
    private String logonId;
    private String rewardsMemberOption;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getRewardsMemberOption() {
        return rewardsMemberOption;
    }

    public void setRewardsMemberOption(String rewardsMemberOption) {
        this.rewardsMemberOption = rewardsMemberOption;
    }

    public String getRewardsNumber() {
        return rewardsNumber;
    }

    public void setRewardsNumber(String rewardsNumber) {
        this.rewardsNumber = rewardsNumber;
    }

    public String getRewardsPhoneNumber() {
        return rewardsPhoneNumber;
    }

    public void setRewardsPhoneNumber(String rewardsPhoneNumber) {
        this.rewardsPhoneNumber = rewardsPhoneNumber;
    }

    public String getNewEmailAddr() {
        return newEmailAddr;
    }

    public void setNewEmailAddr(String newEmailAddr) {
        this.newEmailAddr = newEmailAddr;
    }

    public String getNewReEnterEmailAddr() {
        return newReEnterEmailAddr;
    }

    public void setNewReEnterEmailAddr(String newReEnterEmailAddr) {
        this.newReEnterEmailAddr = newReEnterEmailAddr;
    }

    public void setRewardsAccountType(String rewardsAccountType) {
        this.rewardsAccountType = rewardsAccountType;
    }

    public void setRewardsFirstName(String rewardsFirstName) {
        this.rewardsFirstName = rewardsFirstName;
    }

    public void setRewardsLastName(String rewardsLastName) {
        this.rewardsLastName = rewardsLastName;
    }

    public void setRewardsAddressLine1(String rewardsAddressLine1) {
        this.rewardsAddressLine1 = rewardsAddressLine1;
    }

    public void setRewardsCityName(String rewardsCityName) {
        this.rewardsCityName = rewardsCityName;
    }

    public void setRewardsState(String rewardsState) {
        this.rewardsState = rewardsState;
    }

    public void setRewardsZipCode(String rewardsZipCode) {
        this.rewardsZipCode = rewardsZipCode;
    }

    public void setRewardsDeliveryMethod(String rewardsDeliveryMethod) {
        this.rewardsDeliveryMethod = rewardsDeliveryMethod;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    /**
     * The setter keeps a lowercase l after set, and Java method names are case-sensitive, so
     * callers must write setlogonId exactly.
     */
    public void setlogonId(String logonId) {
        this.logonId = logonId;
    }
}
