/*
 * Autocomplete reply holding a status text and a list of Prediction entries, both read-only
 * through getters.
 */
package com.talterel.mobile.common.access.google.model;

import java.util.List;

public class PlaceAutoComplete {
    private String status;
    private List<Prediction> predictions;

    public String getStatus() {
        return status;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }
}
