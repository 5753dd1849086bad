/*
 * Keeps whether a shipping address is needed and the list of accepted country regions, and answers
 * whether a given country code is accepted.
 */
package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * Where the merchant ships to, and whether a shipping address is needed.
 */
public final class ShippingConstraints {

    /**
     * A Boolean rather than a boolean, so an unset value can be told apart;
     * isShippingAddressRequired reads null as true.
     */
    private Boolean shippingAddressRequired;
    private CountryRegionList countryRegions;

    public final boolean isShippingAddressRequired() {
        return shippingAddressRequired == null || shippingAddressRequired;
    }

    public final CountryRegionList getCountryRegions() {
        // Created on first read, so getCountryRegions, getAcceptedRegions and isCountryAccepted
        // never see null, even after setCountryRegions(null).
        if (countryRegions == null) {
            countryRegions = new CountryRegionList();
        }
        return countryRegions;
    }

    public final void setShippingAddressRequired(boolean shippingAddressRequired) {
        this.shippingAddressRequired = shippingAddressRequired;
    }

    public final void setAddressRequired(boolean addressRequired) {
        setShippingAddressRequired(addressRequired);
    }

    public final void setCountryRegions(CountryRegionList countryRegions) {
        this.countryRegions = countryRegions;
    }

    public final CountryRegionList getAcceptedRegions() {
        return getCountryRegions();
    }

    public final boolean isCountryAccepted(final String countryCode) {
        // Compares codes ignoring case, e.g. "us" matches a region coded "US"; an empty list or a
        // null argument gives false.
        for (CountryRegion region : getCountryRegions().getRegion()) {
            if (region.getCountryCode().equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }
}
