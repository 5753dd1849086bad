package com.pelvinex.checkout.vco.response;

/**
 * GooglePlacesPostalCodeResponse as the service reads and writes it (JSON fields by name).
 */
public class GooglePlacesPostalCodeResponse implements java.io.Serializable {
    private String results;

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
