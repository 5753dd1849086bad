/*
 * Builds the request body for creating a login account. The constructors cover four cases: email
 * as logon ID or a separate logon ID, each with no rewards data, rewards address details, or an
 * existing rewards number. The shorter "email as logon ID" constructors pass the email twice to a
 * longer one. The three constructors that do the work each copy the same defaults themselves, so a
 * change to those defaults must be made in all three. Most parameters are positional Strings, so
 * arguments given in the wrong order still compile.
 */
package com.talterel.mobile.common.access.channel.model.login;

@SuppressWarnings("unused")
public class CreateUserLogin {
    private String email1;
    private String newReEnterEmailAddr;
    private String logonId;
    private String logonPassword;
    private String logonPasswordVerify;
    private String autoLoginPreference;
    private String emailPreference;
    private String rewardsNumber;
    private String rewardsPhoneNumber;
    private String rewardsMemberOption;
    private String rewardsAccountType;
    private String rewardsFirstName;
    private String rewardsLastName;
    private String rewardsAddressLine1;
    private String rewardsCityName;
    private String rewardsState;
    private String rewardsZipCode;
    /**
     * No constructor or setter writes the challenge question, the challenge answer or the
     * preferred language, so they stay null unless the object is changed another way.
     */
    private String challengeQuestion;
    private String preferredLanguage;
    private String challengeAnswer;
    /**
     * The answer and the token are only written, through their setters; no getter reads them back.
     */
    private String answer;
    private String token;
    private String rewardsDeliveryMethod;


    // Uses the email as logon ID
    public CreateUserLogin(String email1, String password) {
        // Example: new CreateUserLogin("x", "pw") calls this("x", "x", "pw"). email1,
        // newReEnterEmailAddr and logonId all become "x", and both password fields become "pw".
        this(email1, email1, password);
    }

    /**
     * The confirmation email and the password check are copied from the same arguments, so each
     * pair always matches. Every rewards field stays null here.
     */
    public CreateUserLogin(String email, String logonId, String password) {
        this.email1 = email;
        this.newReEnterEmailAddr = email;
        this.logonId = logonId;
        this.logonPassword = password;
        this.logonPasswordVerify = password;
        // The auto-login preference is the text "1", not a boolean.
        this.autoLoginPreference = "1";
        this.emailPreference = "emailYes";
    }

    /**
     * Sets the same account fields and defaults as the base constructor, then the full rewards
     * name, address, phone, delivery method and member option. The rewards number stays null.
     */
    public CreateUserLogin(String email1, String logonId, String password, String rewardsAccountType, String rewardsFirstName,
                           String rewardsLastName, String rewardsAddressLine1, String rewardsCityName, String rewardsState,
                           String rewardsZipCode, String rewardsPhoneNumber, String rewardsDeliveryMethod, String rewardsMemberOption) {
        this.email1 = email1;
        this.newReEnterEmailAddr = email1;
        this.logonId = logonId;
        this.logonPassword = password;
        this.logonPasswordVerify = password;
        this.autoLoginPreference = "1";
        this.emailPreference = "emailYes";
        this.rewardsAccountType = rewardsAccountType;
        this.rewardsFirstName = rewardsFirstName;
        this.rewardsLastName = rewardsLastName;
        this.rewardsAddressLine1 = rewardsAddressLine1;
        this.rewardsCityName = rewardsCityName;
        this.rewardsState = rewardsState;
        this.rewardsZipCode = rewardsZipCode;
        this.rewardsPhoneNumber = rewardsPhoneNumber;
        this.rewardsDeliveryMethod = rewardsDeliveryMethod;
        this.rewardsMemberOption = rewardsMemberOption;
    }

    // Uses the email as logon ID
    public CreateUserLogin(String email, String password, String rewardsAccountType, String rewardsFirstName, String rewardsLastName,
                           String rewardsAddressLine1, String rewardsCityName, String rewardsState, String rewardsZipCode,
                           String rewardsPhoneNumber, String rewardsDeliveryMethod, String rewardsMemberOption) {
        // Passes the email as both the email and the logon ID to the constructor above.
        this(email, email, password, rewardsAccountType, rewardsFirstName, rewardsLastName, rewardsAddressLine1,
                rewardsCityName, rewardsState, rewardsZipCode, rewardsPhoneNumber, rewardsDeliveryMethod, rewardsMemberOption);
    }

    /**
     * For a rewards number the user already has: only the number, the phone and the member option
     * are set, and the rewards name, address, account type and delivery method stay null.
     */
    public CreateUserLogin(String email1, String logonId, String password, String rewardsNumber, String rewardsPhoneNumber,
                            String rewardsMemberOption) {
        this.email1 = email1;
        this.newReEnterEmailAddr = email1;
        this.logonId = logonId;
        this.logonPassword = password;
        this.logonPasswordVerify = password;
        this.autoLoginPreference = "1";
        this.emailPreference = "emailYes";
        this.rewardsNumber = rewardsNumber;
        this.rewardsPhoneNumber = rewardsPhoneNumber;
        this.rewardsMemberOption = rewardsMemberOption;
    }

    // Uses the email as logon ID
    public CreateUserLogin(String email, String password, String rewardsNumber, String rewardsPhoneNumber, String rewardsMemberOption) {
        // Passes the email as both the email and the logon ID to the six-argument constructor.
        this(email, email, password, rewardsNumber, rewardsPhoneNumber, rewardsMemberOption);
    }

    public String getEmail1() {
        return email1;
    }

    public String getNewReEnterEmailAddr() {
        return newReEnterEmailAddr;
    }

    public String getLogonId() {
        return logonId;
    }

    public String getLogonPassword() {
        return logonPassword;
    }

    public String getLogonPasswordVerify() {
        return logonPasswordVerify;
    }

    public String getAutoLoginPreference() {
        return autoLoginPreference;
    }

    public String getEmailPreference() {
        return emailPreference;
    }

    /**
     * Always null unless something outside these constructors sets the field.
     */
    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getRewardsPhoneNumber() {
        return rewardsPhoneNumber;
    }

    public String getRewardsAccountType() {
        return rewardsAccountType;
    }

    public String getRewardsFirstName() {
        return rewardsFirstName;
    }

    public String getRewardsLastName() {
        return rewardsLastName;
    }

    public String getRewardsAddressLine1() {
        return rewardsAddressLine1;
    }

    public String getRewardsCityName() {
        return rewardsCityName;
    }

    public String getRewardsState() {
        return rewardsState;
    }

    public String getRewardsZipCode() {
        return rewardsZipCode;
    }

    public String getRewardsMemberOption() {
        return rewardsMemberOption;
    }

    public String getRewardsDeliveryMethod() {
        return rewardsDeliveryMethod;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRewardsNumber() {
        return rewardsNumber;
    }
}
