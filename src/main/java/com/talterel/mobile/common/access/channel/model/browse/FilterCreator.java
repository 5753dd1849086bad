/*
 * Rebuilds a Filter from a Parcel through Filter's package-private constructor, which reads id,
 * name and productsCount in writeToParcel's order.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR used to rebuild filters from a Parcel.
 */
final class FilterCreator implements Parcelable.Creator<Filter> {

    @Override
    public final Filter createFromParcel(Parcel in) {
        return new Filter(in);
    }

    @Override
    public final Filter[] newArray(int size) {
        return new Filter[size];
    }

}
