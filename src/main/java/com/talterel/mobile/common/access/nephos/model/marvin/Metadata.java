/*
 * Holds two product flags, tier restriction as an int and BOPIS eligibility as a String, not
 * booleans.
 */
package com.talterel.mobile.common.access.nephos.model.marvin;

public class Metadata {

    private int isSkuRestrictedByTier;
    private String isBopisEligible;

    public int getIsSkuRestrictedByTier() {
        return isSkuRestrictedByTier;
    }

    public String getIsBopisEligible() {
        return isBopisEligible;
    }
}
