/*
 * Holds two flags and moves them across Android Parcels as one byte each.
 */
package com.pelvinex.checkout.vco.model.walletservices.external.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 3-D Secure settings of a purchase: whether it runs, and whether the issuer's challenge is
 * skipped.
 */
public class ThreeDSSetup implements Parcelable {
    private boolean threeDSActive;
    private boolean suppress3DSChallenge;

    public ThreeDSSetup(boolean threeDSActive, boolean suppress3DSChallenge) {
        this.threeDSActive = threeDSActive;
        this.suppress3DSChallenge = suppress3DSChallenge;
    }

    public boolean isThreeDSActive() {
        return threeDSActive;
    }

    public boolean isSuppress3DSChallenge() {
        return suppress3DSChallenge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, with the active flag first. createFromParcel reads
        // the bytes in the same order, so swapping either side swaps the flags.
        dest.writeByte((byte) (threeDSActive ? 1 : 0));
        dest.writeByte((byte) (suppress3DSChallenge ? 1 : 0));
    }

    public static final Parcelable.Creator<ThreeDSSetup> CREATOR = new Parcelable.Creator<ThreeDSSetup>() {
        @Override
        public ThreeDSSetup createFromParcel(Parcel source) {
            // Arguments run left to right, so the first byte read becomes threeDSActive; any byte
            // other than 1 reads as false.
            return new ThreeDSSetup(source.readByte() == 1, source.readByte() == 1);
        }

        @Override
        public ThreeDSSetup[] newArray(int size) {
            return new ThreeDSSetup[size];
        }
    };
}
