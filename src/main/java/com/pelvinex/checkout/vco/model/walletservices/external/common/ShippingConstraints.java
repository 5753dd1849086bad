package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * ShippingConstraints as the service reads and writes it (JSON fields by name).
 */
public class ShippingConstraints implements java.io.Serializable {
    private boolean addressRequired;
    private CountryRegionList countryRegions;
    private boolean shippingAddressRequired;
    private String acceptedRegions;
    private boolean countryAccepted;

    public boolean isAddressRequired() {
        return addressRequired;
    }

    public void setAddressRequired(boolean addressRequired) {
        this.addressRequired = addressRequired;
    }

    public CountryRegionList getCountryRegions() {
        return countryRegions;
    }

    public void setCountryRegions(CountryRegionList countryRegions) {
        this.countryRegions = countryRegions;
    }

    public boolean isShippingAddressRequired() {
        return shippingAddressRequired;
    }

    public void setShippingAddressRequired(boolean shippingAddressRequired) {
        this.shippingAddressRequired = shippingAddressRequired;
    }

    public String getAcceptedRegions() {
        return acceptedRegions;
    }

    public void setAcceptedRegions(String acceptedRegions) {
        this.acceptedRegions = acceptedRegions;
    }

    public boolean isCountryAccepted() {
        return countryAccepted;
    }

    public void setCountryAccepted(boolean countryAccepted) {
        this.countryAccepted = countryAccepted;
    }
}
