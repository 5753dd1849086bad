/*
 * Stand-in for the RedLaser scanning SDK's result (com.ebay.redlasersdk.BarcodeResult), which
 * can't be had here: a scanned code and its type, parcelable so a scanner screen can return it.
 */
package com.ebay.redlasersdk;

import android.os.Parcel;
import android.os.Parcelable;

public class BarcodeResult implements Parcelable {
    public String barcodeString;
    private final String barcodeType;

    public BarcodeResult(String barcodeString, String barcodeType) {
        this.barcodeString = barcodeString;
        this.barcodeType = barcodeType;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(barcodeString);
        out.writeString(barcodeType);
    }

    public static final Creator<BarcodeResult> CREATOR = new Creator<BarcodeResult>() {
        public BarcodeResult createFromParcel(Parcel in) {
            return new BarcodeResult(in.readString(), in.readString());
        }

        public BarcodeResult[] newArray(int size) {
            return new BarcodeResult[size];
        }
    };
}
