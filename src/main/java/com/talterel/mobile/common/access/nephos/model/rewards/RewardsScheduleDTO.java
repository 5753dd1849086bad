/*
 * Describes when the next core and ink rewards are issued, along with the eligible amount and ink
 * quantity, as Jackson reads them from the RewardsScheduleDTO key of a RwrdDashboardDetailsResult.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RewardsScheduleDTO {

    @JsonProperty("TierCode")
    private String tierCode;
    @JsonProperty("Status")
    private int status;
    @JsonProperty("AsOfDate")
    private String asOfDate;
    /**
     * Each issue date is split, with the month as text and the year as an int. A caller shows the
     * two together itself, and a missing year reads as 0.
     */
    @JsonProperty("RwrdNextIssueMonth")
    private String rewardNextIssueMonth;
    @JsonProperty("RwrdNextIssueYear")
    private int rewardNextIssueYear;
    @JsonProperty("InkRwrdNextIssueMonth")
    private String inkRewardNextIssueMonth;
    @JsonProperty("InkRwrdNextIssueYear")
    private int inkRewardNextIssueYear;
    /**
     * RewardsEligibleAmt is an int, unlike the text amounts in RewardSnapShotDTO, so it holds only
     * whole values.
     */
    @JsonProperty("RewardsEligibleAmt")
    private int rewardsEligibleAmt;
    @JsonProperty("InkEligRewardQuantity")
    private int inkEligRewardQuantity;

    /**
     *
     * @return The tierCode
     */
    public String getTierCode() {
        return tierCode;
    }

    /**
     *
     * @return The status
     */
    public int getStatus() {
        return status;
    }

    /**
     *
     * @return The asOfDate
     */
    public String getAsOfDate() {
        return asOfDate;
    }

    /**
     *
     * @return The rewardNextIssueMonth
     */
    public String getRewardNextIssueMonth() {
        return rewardNextIssueMonth;
    }

    /**
     *
     * @return The rewardNextIssueYear
     */
    public int getRewardNextIssueYear() {
        return rewardNextIssueYear;
    }

    /**
     * 
     * @return The inkRewardNextIssueMonth
     */
    public String getInkRewardNextIssueMonth() {
        return inkRewardNextIssueMonth;
    }
    /**
     *
     * @return The inkRewardNextIssueYear
     */
    public int getInkRewardNextIssueYear() {
        return inkRewardNextIssueYear;
    }

    /**
     *
     * @return The rewardsEligibleAmt
     */
    public int getRewardsEligibleAmt() {
        return rewardsEligibleAmt;
    }

    /**
     * Returns 0 when InkEligRewardQuantity is absent, the same as a real zero.
     */
    public int getInkEligRewardQuantity() {
        return inkEligRewardQuantity;
    }

}
