/*
 * Address record whose parts (street, city, municipality, neighborhood, state or province code,
 * additional location) can be read but not set from this class; postal code, county and colony are
 * held with no getter, and any unassigned field reads as null.
 */
package com.pelvinex.internal;

public final class AddressDetails {
    private String municipality;

    private String neighborhood;

    private String county;

    private String stateProvinceCode;

    private String postalCode;

    private String additionalLocation;

    private String city;
    private String colony;

    public final String getMunicipality() {
        return municipality;
    }

    private String streetName;

    public final String getStreetName() { return streetName; }

    public final String getCity() {
        return city;
    }

    public final String getStateProvinceCode() {
        return stateProvinceCode;
    }

    public final String getNeighborhood() {
        return neighborhood;
    }

    public final String getAdditionalLocation() {
        return additionalLocation;
    }
}
