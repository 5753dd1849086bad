/*
 * Pairs a set of store locator results with a URL string; results are written by setResultsList
 * and read by getResults.
 */
package com.talterel.mobile.common.access.easyopen.model.storelocator;

public class StoreLocator {
    private StoreLocatorResults results;
    private String staplesURL;

    public StoreLocatorResults getResults() {
        return results;
    }

    /**
     * Stores the reference as given, without copying.
     */
    public void setResultsList(StoreLocatorResults results) {
        this.results = results;
    }

    public String getStaplesURL() {
        return staplesURL;
    }

    public void setStaplesURL(String staplesURL) {
        this.staplesURL = staplesURL;
    }
}
