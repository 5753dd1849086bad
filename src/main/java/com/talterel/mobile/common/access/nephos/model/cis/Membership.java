/*
 * Membership record reached through CustAttrbs. It holds ids, the subscription type, dates kept as
 * strings except lastModifiedDate, which is a long, and active and auto-renew flags. It also has a
 * suffix code, program type and two views of SKU data. Every field has only a getter.
 */
package com.talterel.mobile.common.access.nephos.model.cis;

import java.util.List;

public class Membership {

    private String membershipId;

    private String rewardsId;

    private String membershipSubscriptionType;

    private String memberSinceDate;

    private String currentTermStartDate;

    private String expirationDate;

    private long lastModifiedDate;

    private boolean activeIndicator;

    private String suffixCode;

    /**
     * Explicitly null rather than empty, so getSkus returns null when no list was filled in.
     */
    private List<String> skus = null;

    /**
     * Kept apart from skus, and nothing here keeps the two in step, so don't assume it equals
     * skus.size().
     */
    private int skuCount;

    private boolean autoRenewIndicator;

    private String programType;


    /**
     * Per-SKU detail with a days-to-swap count; a separate list from the plain skus strings.
     */
    private List<SkuInfo> skuInfo;

    private boolean skuSwapable;

    public String getMembershipId() {
        return membershipId;
    }


    public String getRewardsId() {
        return rewardsId;
    }


    public String getMembershipSubscriptionType() {
        return membershipSubscriptionType;
    }

    public String getMemberSinceDate() {
        return memberSinceDate;
    }


    public String getCurrentTermStartDate() {
        return currentTermStartDate;
    }


    public String getExpirationDate() {
        return expirationDate;
    }


    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public boolean isActiveIndicator() {
        return activeIndicator;
    }


    public String getSuffixCode() {
        return suffixCode;
    }



    public List<String> getSkus() {
        return skus;
    }

    public int getSkuCount() {
        return skuCount;
    }


    public boolean isAutoRenewIndicator() {
        return autoRenewIndicator;
    }


    public String getProgramType() {
        return programType;
    }

    public List<SkuInfo> getSkuInfo() {
        return skuInfo;
    }

    public boolean isSkuSwapable() {
        return skuSwapable;
    }
}
