/*
 * Summarises a rewards statement: an int status, a tier code, the last processing date as text,
 * and nested RewardsHistory and ActiveRewards objects under capitalised keys.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EStatementSummaryDTO {

    @JsonProperty("Status")
    private int status;

    @JsonProperty("TierCode")
    private String tierCode;

    @JsonProperty("LastProcDate")
    private String lastProcDate;

    @JsonProperty("RewardsHistory")
    private RewardsHistory rewardsHistory;

    /**
     * From here the rows are reached through diffgram, then DocumentElement, then
     * ActiveRewardsDisplayData, and any step may be null.
     */
    @JsonProperty("ActiveRewards")
    private ActiveRewards activeRewards;

    public String getTierCode() {
        return tierCode;
    }

    public int getStatus() {
        return status;
    }

    public ActiveRewards getActiveRewards() {
        return activeRewards;
    }

    public RewardsHistory getRewardsHistory() {
        return rewardsHistory;
    }

    public String getLastProcDate() {
        return lastProcDate;
    }

}
