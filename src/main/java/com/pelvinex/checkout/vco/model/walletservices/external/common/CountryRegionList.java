package com.pelvinex.checkout.vco.model.walletservices.external.common;

import java.util.ArrayList;
import java.util.List;

public final class CountryRegionList {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * List of regions.
     */
    private List<CountryRegion> region;

    /**
     * @return the region
     */
    public final List<CountryRegion> getRegion() {
        // Created on first read so callers never get null; the live list is returned, so additions
        // change this object.
        if (region == null) {
            region = new ArrayList<CountryRegion>();
        }
        return region;
    }


    public final List<CountryRegion> getList() {
        return getRegion();
    }
}
