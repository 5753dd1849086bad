/*
 * Three codes that Gson reads and writes as the same single letters as their names.
 */
package com.pelvinex.internal;

import com.google.gson.annotations.SerializedName;

public enum StatusCode
{
    @SerializedName("N")
    N,
    @SerializedName("A") A,
    @SerializedName("C")
    C
}
