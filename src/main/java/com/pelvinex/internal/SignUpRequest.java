/*
 * Carries the fields of an enrolment request as plain properties, each with a getter and setter,
 * none checked or defaulted. Only the user name is derived: when it is not set, it falls back to
 * the phone number and then to the e-mail address.
 */
package com.pelvinex.internal;

/**
 * SignUpRequest as the service reads and writes it (JSON fields by name).
 */
public class SignUpRequest implements java.io.Serializable {
    private String phoneNumber;
    private String email;
    private String password;
    private String name;
    private String gender;
    /**
     * The country code and locale are free strings; no format is enforced here.
     */
    private String countryCode;
    private String locale;
    /**
     * The only field that is not a string; it takes a UserType2 value.
     */
    private UserType2 userType;
    private String taxId;
    private String userName;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public UserType2 getUserType() {
        return userType;
    }

    public void setUserType(UserType2 userType) {
        this.userType = userType;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    /** The name the user signs in with: the phone number or e-mail enrolled under it. */
    public String getUserName() {
        // Precedence is userName, then phoneNumber, then email. With userName null and a phone
        // number and e-mail both set, the phone number is returned; with only an e-mail set, the
        // e-mail is returned; with all three null, it returns null.
        return userName != null ? userName : phoneNumber != null ? phoneNumber : email;
    }

    /**
     * Setting null brings the phone and e-mail fallback back rather than clearing the name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
