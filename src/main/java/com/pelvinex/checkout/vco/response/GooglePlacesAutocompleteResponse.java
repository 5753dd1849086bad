package com.pelvinex.checkout.vco.response;

import java.util.List;

/**
 * Address predictions of the place autocomplete service for the typed text.
 */
public class GooglePlacesAutocompleteResponse {

    private List<GoogleAutocompletePredictions> predictions;
    private String status;

    public List<GoogleAutocompletePredictions> getPredictions() {
        return predictions;
    }

    public String getStatus() {
        return status;
    }

    /** One predicted place: its text and its id for the details lookup. */
    public static class GoogleAutocompletePredictions {
        private String description;
        private String place_id;

        public String getDescription() {
            return description;
        }

        public String getPlaceId() {
            return place_id;
        }

        @Override
        public String toString() {
            return description;
        }
    }
}
