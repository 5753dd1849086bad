/*
 * Picks the market a device belongs to and carries its Locale plus the easyopen store, catalog and
 * language ids.
 */
package com.talterel.mobile.common.device;

import android.content.Context;

import java.util.Locale;

public enum DeviceLocale {
    /**
     * US has no language id; both Canadian entries share store and catalog ids and differ only in
     * locale and language id.
     */
    US_ENGLISH(Locale.US, "10001", "10051", null),
    CA_ENGLISH(Locale.CANADA, "20001", "20051", "1"),
    CA_FRENCH(Locale.CANADA_FRENCH, "20001", "20051", "2"),
    /**
     * Fallback with every field null, so callers reading its fields get null.
     */
    UNKNOWN(null, null, null, null);

    private static final String STORE_DETAILS_COUNTRY_CA = "CA";
    private static final String STORE_DETAILS_STATE_QUEBEC = "QC";
    private static final String STORE_DETAILS_COUNTRY_US = "US";

    public final Locale locale;
    public final String easyopenStoreId;
    public final String easyopenCatalogId;
    public final String easyopenLangId;

    private DeviceLocale(Locale locale, String easyopenStoreId, String easyopenCatalogId, String easyopenLangId) {
        this.locale = locale;
        this.easyopenStoreId = easyopenStoreId;
        this.easyopenCatalogId = easyopenCatalogId;
        this.easyopenLangId = easyopenLangId;
    }

    /**
     * A null zip or country gives UNKNOWN. Country is matched ignoring case: US gives US_ENGLISH,
     * and for CA a zipCode equal to QC ignoring case gives CA_FRENCH, anything else CA_ENGLISH.
     * For example, ("qc", "ca") yields CA_FRENCH.
     */
    public static DeviceLocale detectDeviceLocale(String zipCode, String country) {
        DeviceLocale deviceLocale;
        if (zipCode == null || country == null) {
            deviceLocale = UNKNOWN;
        } else if (country.equalsIgnoreCase(STORE_DETAILS_COUNTRY_US)) {
            deviceLocale = US_ENGLISH;
        } else if (country.equalsIgnoreCase(STORE_DETAILS_COUNTRY_CA)) {
            deviceLocale = zipCode.equalsIgnoreCase(STORE_DETAILS_STATE_QUEBEC)
                    ? CA_FRENCH
                    : CA_ENGLISH;
        } else {
            deviceLocale = UNKNOWN;
        }
        return deviceLocale;
    }

    /**
     * Reads the country of the device configuration locale, so English and French Canadian
     * settings both return true.
     */
    public static boolean isCanadianLocale(Context context) {
        return Locale.CANADA.getCountry().equals(
                context.getResources().getConfiguration().locale.getCountry()
        );
    }
}
