/*
 * Wraps the list of active-reward rows under the key ActiveRewardsDisplayData; the list starts
 * null, so check it before iterating.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DocumentElement {
    @JsonProperty("ActiveRewardsDisplayData")
    private List<ActiveRewardsDisplayDatum> activeRewardsDisplayData = null;

    public List<ActiveRewardsDisplayDatum> getActiveRewardsDisplayData() {
        return activeRewardsDisplayData;
    }
}
