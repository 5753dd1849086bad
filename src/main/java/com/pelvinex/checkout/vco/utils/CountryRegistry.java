package com.pelvinex.checkout.vco.utils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Registry of Country objects, mapped by country code as key.
 */
public final class CountryRegistry {

    /**
     * Filled by getSortedCountries and ordered by CountryInfo.compareTo, that is by country code.
     */
    private static TreeSet<CountryInfo> sortedCountries = new TreeSet<CountryInfo>();
    /**
     * countries registry map.
     */
    public static HashMap<String, CountryInfo> countriesByCode;

    /**
     * countryRegistry static initializer.
     */
    static {
        // Each key equals its entry's code. Numeric codes follow ISO 3166, as CountryInfo states.
        // CA and US share dialing code "1", and several countries reuse the common address layout.
        // The map is public and mutable, so entries added elsewhere show up in every lookup here.
        countriesByCode = new HashMap<String, CountryInfo>();
        countriesByCode
                .put("AR",
                        new CountryInfo("AR", 32, R.string.vco_common_country_argentina, "54",
                                R.layout.vco_fragment_address_common));
        countriesByCode.put("AU", new CountryInfo("AU", 36, R.string.vco_common_country_australia,
                "61", R.layout.vco_fragment_address_au));
        countriesByCode.put("BR", new CountryInfo("BR", 76, R.string.vco_common_country_brazil,
                "55", R.layout.vco_fragment_address_br));
        countriesByCode.put("CA", new CountryInfo("CA", 124, R.string.vco_common_country_canada,
                "1", R.layout.vco_fragment_address_ca));
        countriesByCode.put("CL",
                new CountryInfo("CL", 152, R.string.vco_common_country_chile, "56",
                        R.layout.vco_fragment_address_common));
        countriesByCode.put("CN", new CountryInfo("CN", 156, R.string.vco_common_country_china,
                "86", R.layout.vco_fragment_address_cn));
        countriesByCode
                .put("CO",
                        new CountryInfo("CO", 170, R.string.vco_common_country_colombia, "57",
                                R.layout.vco_fragment_address_co));
        countriesByCode.put("FR", new CountryInfo("FR", 250, R.string.vco_common_country_france,
                "33", R.layout.vco_fragment_address_fr));
        countriesByCode.put("HK", new CountryInfo("HK", 344, R.string.vco_common_country_hongkong,
                "852", R.layout.vco_fragment_address_hk));
        countriesByCode.put("IN", new CountryInfo("IN", 356, R.string.vco_common_country_india,
                "91", R.layout.vco_fragment_address_in));
        countriesByCode.put("IE", new CountryInfo("IE", 372, R.string.vco_common_country_ireland,
                "353", R.layout.vco_fragment_address_ie));
        countriesByCode.put("KW", new CountryInfo("KW", 414, R.string.vco_common_country_kuwait,
                "965", R.layout.vco_fragment_address_kw));
        countriesByCode.put("MY", new CountryInfo("MY", 458, R.string.vco_common_country_malaysia,
                "60", R.layout.vco_fragment_address_my));
        countriesByCode.put("MX",
                new CountryInfo("MX", 484, R.string.vco_common_country_mexico, "52",
                        R.layout.vco_fragment_address_mx));
        countriesByCode.put("NZ", new CountryInfo("NZ", 554, R.string.vco_common_country_newZealand,
                "64", R.layout.vco_fragment_address_nz));
        countriesByCode.put("PE", new CountryInfo("PE", 604, R.string.vco_common_country_peru,
                "51", R.layout.vco_fragment_address_common));
        countriesByCode
                .put("PL",
                        new CountryInfo("PL", 616, R.string.vco_common_country_poland, "48",
                                R.layout.vco_fragment_address_pl));
        countriesByCode.put("QA",
                new CountryInfo("QA", 634, R.string.vco_common_country_qatar, "974",
                        R.layout.vco_fragment_address_qa));
        countriesByCode.put("SA", new CountryInfo("SA", 682,
                R.string.vco_common_country_saudi_arabia, "966", R.layout.vco_fragment_address_sa));
        countriesByCode
                .put("SG",
                        new CountryInfo("SG", 702, R.string.vco_common_country_singapore, "65",
                                R.layout.vco_fragment_address_sg));
        countriesByCode.put("ZA", new CountryInfo("ZA", 710,
                R.string.vco_common_country_southAfrica, "27", R.layout.vco_fragment_address_common));
        countriesByCode.put("ES",
                new CountryInfo("ES", 724, R.string.vco_common_country_spain, "34",
                        R.layout.vco_fragment_address_es));
        countriesByCode.put("UA",
                new CountryInfo("UA", 804, R.string.vco_common_country_ukraine, "380",
                        R.layout.vco_fragment_address_ua));
        countriesByCode
                .put("AE",
                        new CountryInfo("AE", 784, R.string.vco_common_country_uae, "971",
                                R.layout.vco_fragment_address_ae));
        countriesByCode.put("GB",
                new CountryInfo("GB", 826, R.string.vco_common_country_unitedKingdom, "44",
                        R.layout.vco_fragment_address_gb));
        countriesByCode
                .put("US",
                        new CountryInfo("US", 840, R.string.vco_common_country_unitedStates, "1",
                                R.layout.vco_fragment_address_us));

    }

    /**
     * Gets the sorted countries list.
     * @return The countries sorted by country code.
     */
    public static CountryInfo[] getSortedCountries() {

        // Re-adding is harmless: entries equal by code are ignored, so repeated calls do not grow
        // the set. The result starts with "AE" and "AR" and ends with "ZA".
        for (Map.Entry<String, CountryInfo> e : countriesByCode.entrySet()) {
            sortedCountries.add(e.getValue());
        }
        // A new array on each call; changing it does not affect the set.
        return CountryRegistry.sortedCountries.toArray(new CountryInfo[0]);
    }

    /**
     * Sort the countries based on localized country names.
     *
     * @param countries
     *            Countries to sort.
     * @return Array of countries ordered by name.
     */
    public static CountryInfo[] sortCountries(final CountryInfo[] countries) {
        // Sort the countries in place.
        Arrays.sort(countries, new CountryNameComparator());
        // The caller's array is sorted in place and that same array is returned. Names come from
        // resources only when a VisaActivity context exists; otherwise the codes themselves are
        // compared.
        return countries;
    }

    /**
     * Gets a country info object with the given country code. If the country is
     * not in the registry, then US will be returned.
     *
     * @param countryCode
     *            The two-letter country code to select.
     * @return The country information for the given code.
     */
    public static CountryInfo getCountry(final String countryCode) {
        // Unknown and null codes both give the US entry, since HashMap accepts a null key lookup.
        // For example, "XX" returns the US entry.
        return countriesByCode.containsKey(countryCode) ? countriesByCode
                .get(countryCode) : countriesByCode.get("US");
    }

    /**
     * Get a country name using a country code.
     *
     * @param countryCode
     *            The country to look up name.
     * @return The name of the given country.
     */
    public static String getCountryName(final String countryCode) {
        // Without an activity context the code itself is returned, e.g. "FR" stays "FR". When a
        // context exists, the code must be registered.
        String ret = countryCode;
        if (VisaActivity.getVisaActivityContext() != null) {
            ret = VisaActivity.getVisaActivityContext().getResources()
                    .getString(countriesByCode.get(countryCode).getNameResId());
        }
        return ret;

    }

    /**
     * Checks if a country is in the European country list.
     * @param code
     *            The two-letter country code to check
     * @return {@code true} if the code provided is a country in
     *         the list, {@code false} otherwise.
     */
    public static boolean isEuCountry(final String code) {
        // The list is built on each call. Matching is exact and case-sensitive, so "gb" gives
        // false while "GB" gives true.
        final List<String> europeanCountries = Arrays.asList("AT", "BE", "BG",
                "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT",
                "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB");
        return europeanCountries.contains(code);
    }
}
