/*
 * Orders CountryInfo objects by the names CountryRegistry.getCountryName returns for their codes;
 * with no activity context those names are the codes themselves, so the order falls back to code
 * order.
 */
package com.pelvinex.checkout.vco.utils;

import java.util.Comparator;

/**
 * Comparator to sort locale country names.
 */

final class CountryNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        final CountryInfo country1 = (CountryInfo) o1;
        final CountryInfo country2 = (CountryInfo) o2;
        final String countryName1 = CountryRegistry.getCountryName(country1.getCode());
        final String countryName2 = CountryRegistry.getCountryName(country2.getCode());
        return countryName1.compareTo(countryName2);
    }
}
