/*
 * Member profile that gathers account fields, card and address lists, preferred stores, reward and
 * ink-recycling details, favourites, and year-to-date save and spend data. Every scalar value,
 * including counts and yes/no flags, is stored as a String, so callers parse and compare text.
 * Getters and setters pass list and array references straight through, so a caller that changes a
 * returned list also changes this Member. Only some fields have setters; the others stay null
 * unless filled reflectively, as a JSON mapper does.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import java.util.List;

public class Member {
    private String emailAddress;
    private String userName;
    private String password;
    /**
     * Subscription state is text, not a boolean, so checks must compare against the strings the
     * source sends.
     */
    private String isUserSubscribed;
    private String reminderQuestion;
    private String autoLoginFlag;
    /**
     * Both counts are stored strings and are not derived from the sizes of the address or
     * creditCard lists, so the count and the list can disagree.
     */
    private String storedAddressCount;
    private String creditCardCount;
    private String welcomeMessage;
    private String openAccountEnabledFlag;
    private String disclaimerText;
    private String rewardsNumber;
    private String rewardsNumberVerified;
    private String customerTier;
    private String airMilesCollectorNumber;
    private String directCustomerNumber;
    /**
     * An array rather than a list, with a getter and no setter. getFavoritesList hands out the
     * array itself, so element writes by callers show up here.
     */
    private FavouriteListDetail[] favoritesList;

    private String footerBannerImage;
    private String footerBannerLink;
    private String lastUpdate;
    private String logoImage;
    private List<CCDetails> creditCard;
    private List<Address> address;
    private List<PreferredStore> preferredStore;

    private List<RewardDetail> rewardDetails;
    private List<InkRecyclingDetail> inkRecyclingDetails;
    /**
     * Addresses in the UserAddress type from the nephos model, held separately from the address
     * list; nothing here copies between the two.
     */
    private List<UserAddress> nephosAddress;
    private List<YearToDateSave> yearToDateSave;
    private List<YearToDateSpend> yearToDateSpend;

    public List<CCDetails> getCreditCard() {
        return creditCard;
    }

    /**
     * To set creditCard
     *
     * @param creditcard
     */
    public void setCreditCard(List<CCDetails> creditcard) {
        // Keeps the caller's list reference as is, with no copy and no null check, so a null list
        // is stored as null.
        this.creditCard = creditcard;
    }

    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public List<PreferredStore> getPreferredStore() {
        return preferredStore;
    }

    public String getAutoLoginFlag() {
        return this.autoLoginFlag;
    }

    public String getCreditCardCount() {
        return this.creditCardCount;
    }

    public String getCustomerTier() {
        return this.customerTier;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public String getIsUserSubscribed() {
        return this.isUserSubscribed;
    }

    public String getOpenAccountEnabledFlag() {
        return this.openAccountEnabledFlag;
    }

    public String getPassword() {
        return this.password;
    }

    public String getReminderQuestion() {
        return this.reminderQuestion;
    }

    public String getRewardsNumber() {
        return this.rewardsNumber;
    }

    public void setRewardsNumber(String number) {
        this.rewardsNumber = number;
    }

    /**
     * Despite the is prefix, this returns the stored String, not a boolean, so callers get
     * whatever text was set, or null.
     */
    public String isRewardsNumberVerified() {
        return this.rewardsNumberVerified;
    }


    public void setRewardsNumberVerified(String rewardsNumberVerified) {
        this.rewardsNumberVerified = rewardsNumberVerified;
    }

    public String getStoredAddressCount() {
        return this.storedAddressCount;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getWelcomeMessage() {
        return this.welcomeMessage;
    }

    public List<RewardDetail> getRewardDetails() {
        return this.rewardDetails;
    }

    public void setRewardDetails(List<RewardDetail> list) {
        this.rewardDetails = list;
    }

    public List<InkRecyclingDetail> getInkRecyclingDetails() {
        return this.inkRecyclingDetails;
    }

    public void setInkRecyclingDetails(List<InkRecyclingDetail> list) {
        this.inkRecyclingDetails = list;
    }

    public List<YearToDateSave> getYearToDateSave(){
        return this.yearToDateSave;
    }
    public void setYearToDateSave(List<YearToDateSave> list){
        this.yearToDateSave = list;
    }

    public List<YearToDateSpend> getYearToDateSpend(){
        return this.yearToDateSpend;
    }
    public void setYearToDateSpend(List<YearToDateSpend> list){
        this.yearToDateSpend = list;
    }


    public FavouriteListDetail[] getFavoritesList(){
        return this.favoritesList;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public String getFooterBannerImage() {
        return footerBannerImage;
    }

    public void setFooterBannerImage(String footerBannerImage) {
        this.footerBannerImage = footerBannerImage;
    }

    public String getFooterBannerLink() {
        return footerBannerLink;
    }

    public void setFooterBannerLink(String footerBannerLink) {
        this.footerBannerLink = footerBannerLink;
    }


    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }
    /**
     * Collector and direct customer numbers have getters only; nothing in this class assigns them.
     */
    public String getAirMilesCollectorNumber() {return airMilesCollectorNumber; }

    public String getDirectCustomerNumber() {return directCustomerNumber; }

    public void setEmailAddress(String emailAddress){
        this.emailAddress = emailAddress;

    }

    public void setUserName(String name){ this.userName = name; };

    /**
     * Returns the nephos-model address list, which is independent of getAddress; setting one
     * leaves the other untouched.
     */
    public List<UserAddress> getNephosAddress() {
        return this.nephosAddress;
    }

    public void setNephosAddress(List<UserAddress> addresses) {
        this.nephosAddress = addresses;
    }

    public void setCustomerTier(String tier)
    {
        this.customerTier = tier;
    }

}
