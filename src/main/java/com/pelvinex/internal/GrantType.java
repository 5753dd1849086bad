package com.pelvinex.internal;

import com.google.gson.annotations.SerializedName;

/**
 * This enum represents the types of grant types we support for getting authentication token.
 */
public enum GrantType {

    /** Grant type for acquiring access token based on password grant.
     */
    @SerializedName("password")
    PASSWORD("password"),

    /** Grant type for acquiring access token based on refresh token.
     */
    @SerializedName("refresh_token")
    REFRESH_TOKEN("refresh_token"),

    /** Grant type for acquiring access token for renewal based on existing access token.
     */
    @SerializedName("access_token_renewal")
    RENEWAL_ACCESS_TOKEN("access_token_renewal"),

    /** Grant type for renewing the access token based on the refresh token.
     */
    @SerializedName("refresh_token")
    RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN("refresh_token");

    /**
     * Holds the same text as the SerializedName value, so toString and JSON give the same string.
     * REFRESH_TOKEN and RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN both map to "refresh_token", so
     * the wire value does not tell them apart.
     */
    private final String name;

    /**
     * Constructor with the String representation of the grant type.
     *
     * @param name
     *            String representing the grant type.
     */
    GrantType(String name) {
        this.name = name;
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        return this.name;
    }
}
