package com.talterel.mobile.common.access.channel.model.browse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filter Model Class
 *
 */
public class Filter implements Parcelable {

    private String id;
    private String name;
    private String productsCount;

    // Getters
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductsCount() {
        return productsCount;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild a Filter.
     */
    public static final Parcelable.Creator<Filter> CREATOR = new FilterCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Filter implementing Parcelable interface which provides read and write
     * methods to read/write primitive declarations for this class from
     * Parcelable and vice versa.
     */
    public Filter() {

    }

    /**
     * The fields must be read in the same order writeToParcel writes them: id, name, then count.
     * Swapping the order would put one field's value into another.
     */
    Filter(Parcel in) {
        id = in.readString();
        name = in.readString();
        productsCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(productsCount);

    }

}
