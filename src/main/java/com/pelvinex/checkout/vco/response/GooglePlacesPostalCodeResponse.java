package com.pelvinex.checkout.vco.response;

import java.util.List;

/**
 * Answer of the geocoding service for a post code: the places it found, each with its address
 * components.
 */
public class GooglePlacesPostalCodeResponse {

    private Result[] results;

    public Result[] getResults() {
        return results == null ? new Result[0] : results;
    }

    public static class Result {
        private List<Address_components> address_components;

        public List<Address_components> getAddress_components() {
            return address_components;
        }
    }

    /** One part of an address (city, region, ...) with its types. */
    public static class Address_components {
        private String long_name;
        private String short_name;
        private String[] types;

        public String getLong_name() {
            return long_name;
        }

        public String getShort_name() {
            return short_name;
        }

        public String[] getTypes() {
            return types;
        }
    }
}
