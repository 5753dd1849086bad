/*
 * Parcelable.Creator that rebuilds a VisaPaymentSummary through its Parcel constructor and
 * allocates empty arrays of it.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

final class VisaPaymentSummaryCreator implements Parcelable.Creator {
    @Override
    public VisaPaymentSummary createFromParcel(Parcel in) {
        return new VisaPaymentSummary(in);
    }

    @Override
    public VisaPaymentSummary[] newArray(int size) {
        return new VisaPaymentSummary[size];
    }
}
