/*
 * Wraps the user's shipping address and parcels it by nesting the address's own parcel form.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the merchant app knows of the user: the shipping address offered to prefill the form.
 */
public class VisaUserInfo implements Parcelable {

    private final VisaUserAddress shippingAddress;

    public VisaUserInfo(VisaUserAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public VisaUserAddress getShippingAddress() {
        return shippingAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the address, and writes a null address as
        // a null marker, so createFromParcel gets null back.
        dest.writeParcelable(shippingAddress, flags);
    }

    public static final Parcelable.Creator<VisaUserInfo> CREATOR = new Parcelable.Creator<VisaUserInfo>() {
        @Override
        public VisaUserInfo createFromParcel(Parcel source) {
            // The address's class loader is passed so that its class can be found when the parcel
            // is read.
            return new VisaUserInfo((VisaUserAddress) source.readParcelable(VisaUserAddress.class.getClassLoader()));
        }

        @Override
        public VisaUserInfo[] newArray(int size) {
            return new VisaUserInfo[size];
        }
    };
}
