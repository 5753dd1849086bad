/*
 * Holds accepted regions in a list created on first read, so getRegion and getList both return the
 * same non-null, modifiable list.
 */
package com.pelvinex.checkout.vco.model.walletservices.external.common;

import java.util.ArrayList;
import java.util.List;

public final class AcceptedRegionList {

    /**
     * List of regions.
     */
    private List<AcceptedRegion> region;

    /**
     * @return the region
     */
    public final List<AcceptedRegion> getRegion() {
        // Callers can add to the returned list directly; the added regions stay in this object.
        if (region == null) {
            region = new ArrayList<AcceptedRegion>();
        }
        return region;
    }


    public final List<AcceptedRegion> getList() {
        return getRegion();
    }
}
