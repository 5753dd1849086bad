/*
 * Stand-in for Play services vision's detected barcode (see com.google.android.gms.vision.Detector):
 * its text and where it is in the frame, passed between activities as a Parcelable.
 */
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

    public String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(rawValue);
        out.writeParcelable(boundingBox, flags);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in.readString(), (Rect) in.readParcelable(Rect.class.getClassLoader()));
        }

        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
