package com.pelvinex.checkout.vco.utils;

/**
 * Object that contains country information.
 */
public final class CountryInfo implements Comparable<Object> {

    /**
     * Country code field.
     */
    private final String code;

    /**
     * Numeric code field.
     */
    private final int numericCode;

    /**
     * Layout resource id field.
     */
    private final int layoutResId;

    /**
     * Name resource id field.
     */
    private int nameResId;

    /**
     * Simple country dial code.
     */
    private String dialingCode;

    /**
     * Orders by code only, so two entries with the same code count as equal and a TreeSet keeps
     * just one. Passing anything other than a CountryInfo throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return code.compareTo(((CountryInfo) another).code);
    }

    /**
     * @param code
     *            The code of the country.
     * @param numericCode
     *            The numeric code of the country (ISO 3166).
     * @param countryResId
     *            The country name as display resource id.
     * @param dialingCode
     *            The country dialing code.
     * @param layoutResId
     *            The layout for the country.
     */
    CountryInfo(String code, int numericCode, int countryResId, String dialingCode,
            int layoutResId) {
        // Package-private, so only classes in this package, such as CountryRegistry, create
        // entries.
        this.code = code;
        this.numericCode = numericCode;
        this.nameResId = countryResId;
        this.dialingCode = dialingCode;
        this.layoutResId = layoutResId;
    }

    /**
     * Get the country code.
     *
     * @return A two-letter country code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Get the country numeric code.
     *
     * @return The country numeric code based on ISO 3166.
     */
    public int getNumericCode() {
        return this.numericCode;
    }

    /**
     * Get the country layout.
     *
     * @return The layout to use for the given country.
     */
    public int getLayoutResId() {
        return this.layoutResId;
    }

    /**
     * Get the country name resource id.
     *
     * @return The resource id representing the country name.
     */
    public int getNameResId() {
        return this.nameResId;
    }
}
