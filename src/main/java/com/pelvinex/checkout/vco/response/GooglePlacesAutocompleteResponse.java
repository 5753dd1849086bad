package com.pelvinex.checkout.vco.response;

/**
 * GooglePlacesAutocompleteResponse as the service reads and writes it (JSON fields by name).
 */
public class GooglePlacesAutocompleteResponse implements java.io.Serializable {
    private String predictions;

    public String getPredictions() {
        return predictions;
    }

    public void setPredictions(String predictions) {
        this.predictions = predictions;
    }
}
