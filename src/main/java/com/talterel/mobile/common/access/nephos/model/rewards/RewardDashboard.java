/*
 * Wraps the top-level JSON object whose RwrdDashboardDetailsResult array Jackson maps into a list.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RewardDashboard {

    /**
     * This stays null when the key is absent, so callers check it before iterating.
     */
    @JsonProperty("RwrdDashboardDetailsResult")
    private List<RwrdDashboardDetailsResult> rewardDashboardDetailsResult = null;

    /**
     *
     * @return The rewardDashboardDetailsResult
     */
    public List<RwrdDashboardDetailsResult> getRewardDashboardDetailsResult() {
        return rewardDashboardDetailsResult;
    }

}
