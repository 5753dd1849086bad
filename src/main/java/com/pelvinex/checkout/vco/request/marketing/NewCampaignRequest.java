package com.pelvinex.checkout.vco.request.marketing;

/**
 * NewCampaignRequest as the service reads and writes it (JSON fields by name).
 */
public class NewCampaignRequest implements java.io.Serializable {
    private String campaignName;

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }
}
