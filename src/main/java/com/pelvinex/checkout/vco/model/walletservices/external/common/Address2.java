package com.pelvinex.checkout.vco.model.walletservices.external.common;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address information.
 */
public class Address2 extends BaseObservable implements Serializable {

    /**
     * First name.
     */

    public final String getFirstName() {
        // Null until set.
        return firstName;
    }

    /**
     * @param firstName
     *            the firstName to set
     */
    public final void setFirstName(final String firstName) {
        // Independent of personName; setting first or last name does not rebuild the full name.
        this.firstName = firstName;
    }

    /**
     * Last name.
     */

    public final String getLastName() {
        return lastName;
    }

    /**
     * @param lastName
     *            the lastName to set
     */
    public final void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    /**
     * Person Name.
     */

    public final String getPersonName() {
        // Returned as stored, even when firstName and lastName are also set.
        return personName;
    }

    /**
     * @param personName
     *            the personName to set
     */
    public final void setPersonName(final String personName) {
        // Nothing here combines firstName and lastName into this value or splits it into them.
        this.personName = personName;
    }

    /**
     * Line 1.
     */

    public final String getLine1() {
        return line1;
    }

    /**
     * @param line1
     *            the line1 to set
     */
    public final void setLine1(final String line1) {
        // Separate from line1raw; setting one never changes the other.
        this.line1 = line1;
    }

    /**
     * Line 2.
     */

    public final String getLine2() {
        return line2;
    }

    /**
     * @param line2
     *            the line2 to set
     */
    public final void setLine2(final String line2) {
        this.line2 = line2;
    }

    /**
     * Line 3.
     */

    public final String getLine3() {
        return line3;
    }

    /**
     * @param line3
     *            the line3 to set
     */
    public final void setLine3(final String line3) {
        // Any of the three lines may be null or empty; no line is required here.
        this.line3 = line3;
    }

    /**
     * @return the city
     */
    public final String getCity() {
        return city;
    }

    /**
     * @param city
     *            the city to set
     */
    public final void setCity(final String city) {
        this.city = city;
    }

    /**
     * state or province code.
     */

    public final String getStateProvinceCode() {
        return stateProvinceCode;
    }

    /**
     * @param stateProvinceCode
     *            the stateProvinceCode to set
     */
    public final void setStateProvinceCode(final String stateProvinceCode) {
        // Stored as given with no check against any list of states or provinces.
        this.stateProvinceCode = stateProvinceCode;
    }

    /**
     * Postal code.
     */

    public final String getPostalCode() {
        return postalCode;
    }

    /**
     * @param postalCode
     *            the postalCode to set
     */
    public final void setPostalCode(final String postalCode) {
        // Kept as a string, so leading zeros and letters survive.
        this.postalCode = postalCode;
    }

    /**
     * Country code.
     */

    public final String getCountryCode() {
        return countryCode;
    }

    /**
     * @param countryCode
     *            the countryCode to set
     */
    public final void setCountryCode(final String countryCode) {
        // Stored as given, so case is not normalised; BillingConstraints compares codes
        // case-insensitively.
        this.countryCode = countryCode;
    }

    /**
     * @return the phone
     */
    public final String getPhone() {
        return phone;
    }

    /**
     * @param phone
     *            the phone to set
     */
    public final void setPhone(final String phone) {
        // Stored as given with no format or length check.
        this.phone = phone;
    }

    /**
     * Address info.
     */
    private String personName;

    /**
     * Address info.
     */
    private String firstName;

    /**
     * Address info.
     */
    private String lastName;

    /**
     * Address info.
     */
    private String line1;

    /**
     * Address info.
     */
    private String line2;

    /**
     * Address info.
     */
    private String line3;

    /**
     * Address info.
     */
    private String city;

    /**
     * Address info.
     */
    private String stateProvinceCode;

    /**
     * Address info.
     */
    private String postalCode;

    /**
     * Address info.
     */
    private String countryCode;

    /**
     * Address info.
     */
    private String phone;

    /**
     * Address verification status override.
     */
    private AddressVerificationStatus addressVerificationStatusOverride;

    /**
     * @return the addressVerificationStatusOverride
     */
    public final AddressVerificationStatus getAddressVerificationStatusOverride() {
        return addressVerificationStatusOverride;
    }

    /**
     * @param addressVerificationStatusOverride
     *            the addressVerificationStatusOverride to set
     */
    public final void setAddressVerificationStatusOverride(final AddressVerificationStatus addressVerificationStatusOverride) {
        // Stored as given and independent of any other field; null is allowed.
        this.addressVerificationStatusOverride = addressVerificationStatusOverride;
    }

    /**
     * @return the _default
     */
    public final Boolean getDefault() {
        // Boxes the primitive field, so this never returns null and an unset flag reads false.
        return _default;
    }

    /**
     * @param _default
     *            the _default to set
     */
    public final void setDefault(final Boolean _default) {
        this._default = Boolean.TRUE.equals(_default);
    }

    /**
     * Default address indicator.
     */
    @SerializedName("default")
    private boolean _default;

    /**
     * @return the line1raw
     */
    public final String getLine1raw() {
        // Returned as stored, independent of line1.
        return line1raw;
    }

    /**
     * @param line1raw
     *            the line1raw to set
     */
    public final void setLine1raw(final String line1raw) {
        // Kept apart from line1; updating one leaves the other untouched.
        this.line1raw = line1raw;
    }

    /**
     * The raw version of line 1 for the address.
     */
    private String line1raw;

    /**
     * The transient id for the address.
     */
    private transient String addressId;

    /**
     * @return the addressId
     */
    public final String getAddressId() {
        // Null after deserialization, because the field is transient.
        return addressId;
    }

    /**
     * @param addressId
     *            the addressId to set
     */
    public final void setAddressId(final String addressId) {
        // Transient, so Java serialization and Gson's default settings both drop it; the id is
        // lost after a round trip and must be set again.
        this.addressId = addressId;
    }


    public final boolean isDefault() {
        return Boolean.TRUE.equals(getDefault());
    }

    /** The person's name as one line. */
    public final String getFullName() {
        if (getPersonName() != null && getPersonName().length() > 0) {
            return getPersonName();
        }
        return ((getFirstName() == null ? "" : getFirstName()) + " " + (getLastName() == null ? "" : getLastName())).trim();
    }
}
