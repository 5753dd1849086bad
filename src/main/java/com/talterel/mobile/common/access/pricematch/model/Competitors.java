package com.talterel.mobile.common.access.pricematch.model;

import com.fasterxml.jackson.annotation.JsonProperty;

// Can be used to determine the list of competitor by check which one is not null.
public class Competitors {

    @JsonProperty("Walmart")
    private Competitor walmart;

    @JsonProperty("Target")
    private Competitor target;

    /**
     * The JSON key is "Officedepot", which differs from the display name "Office Depot".
     */
    @JsonProperty("Officedepot")
    private Competitor officeDepot;

    @JsonProperty("Amazon")
    private Competitor amazon;

    public Competitor getWalmart() {
        return walmart;
    }

    public Competitor getTarget() {
        return target;
    }

    public Competitor getOfficeDepot() {
        return officeDepot;
    }

    public Competitor getAmazon() {
        return amazon;
    }
}
