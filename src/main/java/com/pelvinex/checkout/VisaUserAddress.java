/*
 * Carries one postal address with a contact phone as eight strings and moves it across Android
 * Parcels. writeToParcel writes the fields in a fixed order, and the private Parcel constructor
 * reads them back in that order through the public constructor, so the two lists must stay in
 * step. The CREATOR is how the platform rebuilds an instance.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address the merchant app already knows for the user, offered to prefill the shipping
 * address.
 */
public class VisaUserAddress implements Parcelable {

    private final String personName;
    private final String line1;
    private final String line2;
    private final String city;
    private final String stateProvinceCode;
    private final String postalCode;
    private final String twoCharacterCountryCode;
    private final String phone;

    public VisaUserAddress(String personName, String line1, String line2, String city, String stateProvinceCode,
            String postalCode, String twoCharacterCountryCode, String phone) {
        this.personName = personName;
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.stateProvinceCode = stateProvinceCode;
        this.postalCode = postalCode;
        this.twoCharacterCountryCode = twoCharacterCountryCode;
        this.phone = phone;
    }

    /**
     * Java evaluates arguments left to right, so the eight reads come out in the order
     * writeToParcel wrote them; a new field has to be added at the same place in both.
     */
    private VisaUserAddress(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    public String getPersonName() {
        return personName;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getCity() {
        return city;
    }

    public String getStateProvinceCode() {
        return stateProvinceCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getTwoCharacterCountryCode() {
        return twoCharacterCountryCode;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are fine: writeString records a null and readString gives it back as null.
        dest.writeString(personName);
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(city);
        dest.writeString(stateProvinceCode);
        dest.writeString(postalCode);
        dest.writeString(twoCharacterCountryCode);
        dest.writeString(phone);
    }

    public static final Parcelable.Creator<VisaUserAddress> CREATOR = new Parcelable.Creator<VisaUserAddress>() {
        @Override
        public VisaUserAddress createFromParcel(Parcel source) {
            return new VisaUserAddress(source);
        }

        @Override
        public VisaUserAddress[] newArray(int size) {
            return new VisaUserAddress[size];
        }
    };
}
