package com.talterel.mobile.common.access.easyopen.model.member;

/**
 * A POJO class that holds update profile data<br>
 * 
 * 
 */
public class UpdateProfile {

    /**
     * Every field starts as null, and no setter checks its argument.
     */
    private String rewardsNumber;

    /**
     * The phone number is kept as a string, with no format or length check.
     */
    private String rewardsPhoneNumber;

    private String rewardsMemberOption;

    private String fieldName;

    private String newEmailAddr;

    /**
     * This holds the second entry of the new email. Nothing in this class compares it with
     * newEmailAddr.
     */
    private String newReEnterEmailAddr;

    /**
     * This field and the ones below have setters but no getters, so they are write-only within
     * this class.
     */
    private String rewardsAccountType;

    private String rewardsFirstName;

    private String rewardsLastName;

    private String rewardsAddressLine1;

    private String rewardsCityName;

    private String rewardsState;

    /**
     * The zip code stays a String so leading zeros survive: 02134 stays "02134", whereas an int
     * would give 2134.
     */
    private String rewardsZipCode;

    private String rewardsDeliveryMethod;

    /**
     * @return Returns the fieldName.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * @param fieldName
     *            The fieldName to set.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * @return Returns the rewardsMemberOption.
     */
    public String getRewardsMemberOption() {
        return rewardsMemberOption;
    }

    /**
     * @param rewardsMemberOption
     *            The rewardsMemberOption to set.
     */
    public void setRewardsMemberOption(String rewardsMemberOption) {
        this.rewardsMemberOption = rewardsMemberOption;
    }

    /**
     * @return Returns the rewardsNumber.
     */
    public String getRewardsNumber() {
        return rewardsNumber;
    }

    /**
     * @param rewardsNumber
     *            The rewardsNumber to set.
     */
    public void setRewardsNumber(String rewardsNumber) {
        this.rewardsNumber = rewardsNumber;
    }

    /**
     * @return Returns the rewardsPhoneNumber.
     */
    public String getRewardsPhoneNumber() {
        return rewardsPhoneNumber;
    }

    /**
     * @param rewardsPhoneNumber
     *            The rewardsPhoneNumber to set.
     */
    public void setRewardsPhoneNumber(String rewardsPhoneNumber) {
        this.rewardsPhoneNumber = rewardsPhoneNumber;
    }

    /**
     * @return Returns the newEmailAddr.
     */
    public String getNewEmailAddr() {
        return newEmailAddr;
    }

    /**
     * @param newEmailAddr
     *            The newEmailAddr to set.
     */
    public void setNewEmailAddr(String newEmailAddr) {
        this.newEmailAddr = newEmailAddr;
    }

    /**
     * @return Returns the newReEnterEmailAddr.
     */
    public String getNewReEnterEmailAddr() {
        return newReEnterEmailAddr;
    }

    /**
     * @param newReEnterEmailAddr
     *            The newReEnterEmailAddr to set.
     */
    public void setNewReEnterEmailAddr(String newReEnterEmailAddr) {
        this.newReEnterEmailAddr = newReEnterEmailAddr;
    }

    /**
     * @param rewardsAccountType
     *            the rewardsAccountType to set
     */
    public void setRewardsAccountType(String rewardsAccountType) {
        this.rewardsAccountType = rewardsAccountType;
    }

    /**
     * @param rewardsFirstName
     *            the rewardsFirstName to set
     */
    public void setRewardsFirstName(String rewardsFirstName) {
        this.rewardsFirstName = rewardsFirstName;
    }

    /**
     * @param rewardsLastName
     *            the rewardsLastName to set
     */
    public void setRewardsLastName(String rewardsLastName) {
        this.rewardsLastName = rewardsLastName;
    }

    /**
     * @param rewardsAddressLine1
     *            the rewardsAddressLine1 to set
     */
    public void setRewardsAddressLine1(String rewardsAddressLine1) {
        this.rewardsAddressLine1 = rewardsAddressLine1;
    }

    /**
     * @param rewardsCityName
     *            the rewardsCityName to set
     */
    public void setRewardsCityName(String rewardsCityName) {
        this.rewardsCityName = rewardsCityName;
    }

    /**
     * @param rewardsState
     *            the rewardsState to set
     */
    public void setRewardsState(String rewardsState) {
        this.rewardsState = rewardsState;
    }

    /**
     * @param rewardsZipCode
     *            the rewardsZipCode to set
     */
    public void setRewardsZipCode(String rewardsZipCode) {
        this.rewardsZipCode = rewardsZipCode;
    }

    /**
     * @param rewardsDeliveryMethod
     *            the rewardsDeliveryMethod to set
     */
    public void setRewardsDeliveryMethod(String rewardsDeliveryMethod) {
        this.rewardsDeliveryMethod = rewardsDeliveryMethod;
    }
}
