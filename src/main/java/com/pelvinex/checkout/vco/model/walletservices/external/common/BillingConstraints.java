package com.pelvinex.checkout.vco.model.walletservices.external.common;

public final class BillingConstraints {

    /**
     * Accepted regions.
     */
    private AcceptedRegionList acceptedRegions;

    /**
     * @return the acceptedRegions
     */
    public final AcceptedRegionList getAcceptedRegions() {
        // Created on first read, so this never returns null; a null passed to the setter is
        // replaced here on the next call.
        if (acceptedRegions == null) {
            acceptedRegions = new AcceptedRegionList();
        }
        return acceptedRegions;
    }

    /**
     * @param acceptedRegions
     *            the acceptedRegions to set
     */
    public final void setAcceptedRegions(final AcceptedRegionList acceptedRegions) {
        this.acceptedRegions = acceptedRegions;
    }

    /**
     * Check if country is in the accepted regions list.
     *
     * @param countryCode
     *            the country code
     * @return true if accepted, false if not
     */
    public final boolean isCountryAccepted(final String countryCode) {
        // Same lazy step as the getter, so the loop never reads a null list; with no regions,
        // every country is rejected.
        if (acceptedRegions == null) {
            acceptedRegions = new AcceptedRegionList();
        }

        for (AcceptedRegion region : acceptedRegions.getRegion()) {
            // Case-insensitive, so "us" matches "US"; a null argument never matches and yields
            // false.
            if (region.getCountryCode().equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }
}
