package com.pelvinex.checkout.vco.response;

import java.util.List;

/**
 * Answer of the place details service: the chosen place's address components.
 */
public class GooglePlacesDetailsResponse {

    private GooglePlacesDetailsResult result;
    private String status;

    public String getStatus() {
        return status;
    }

    public GooglePlacesDetailsResult getResult() {
        return result;
    }

    public static class GooglePlacesDetailsResult {
        private List<GooglePlacesDetailsAddressComponent> address_components;

        public List<GooglePlacesDetailsAddressComponent> getAddressComponents() {
            return address_components;
        }
    }

    /** One part of the address (street number, route, city, ...) with its types. */
    public static class GooglePlacesDetailsAddressComponent {
        private String long_name;
        private String short_name;
        private List<String> types;

        public String getLongName() {
            return long_name;
        }

        public String getShortName() {
            return short_name;
        }

        public List<String> getTypes() {
            return types;
        }
    }
}
