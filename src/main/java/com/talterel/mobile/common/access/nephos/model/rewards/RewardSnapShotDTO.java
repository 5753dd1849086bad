/*
 * Carries one member's current reward amounts and recycling figures, which Jackson reads from the
 * RewardSnapShotDTO key of a RwrdDashboardDetailsResult. Every amount and quantity is kept as the
 * text received, so callers parse it before doing arithmetic. The nested ActiveRewards under
 * ChkDtl is the only object-valued field.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RewardSnapShotDTO {

    /**
     * ChkDtl uses the same ActiveRewards type that YTDSummaryDTO uses for YTDSpnd, so a change to
     * that type affects both.
     */
    @JsonProperty("ChkDtl")
    private ActiveRewards chkDtl;
    /**
     * This is a primitive, so an absent MinThresholdFlag reads as false.
     */
    @JsonProperty("MinThresholdFlag")
    private boolean minThresholdFlag;
    @JsonProperty("InkCartridgesRecycledQty")
    private String inkCartridgesRecycledQty;
    @JsonProperty("RwrdAmount")
    private String rewardAmount;
    @JsonProperty("InkRwrdAmount")
    private String inkRewardAmount;
    /**
     * Keys are matched exactly: this class reads YTDCoreRwardAmount while YTDSummaryDTO reads
     * YTDCoreRwrdAmount. They are separate input keys, and editing either spelling changes which
     * value is read.
     */
    @JsonProperty("YTDCoreRwardAmount")
    private String ytdCoreRewardAmount;
    @JsonProperty("YTDInkRecycleRwrdAmount")
    private String ytdInkRecycleRewardAmount;
    @JsonProperty("YTDEligbleSpndAmount")
    private String ytdEligibleSpendAmount;
    @JsonProperty("Status")
    private int status;
    @JsonProperty("TierCode")
    private String tierCode;
    @JsonProperty("EarningStartDate")
    private String earningStartDate;

    /**
     *
     * @return The ytdEligibleSpendAmount
     */
    public String getYtdEligibleSpendAmount() {
        return ytdEligibleSpendAmount;
    }

    /**
     *
     * @return The ytdCoreRewardAmount
     */
    public String getYtdCoreRewardAmount() {
        return ytdCoreRewardAmount;
    }

    /**
     *
     * @return The ytdInkRecycleRewardAmount
     */
    public String getYtdInkRecycleRewardAmount() {
        return ytdInkRecycleRewardAmount;
    }

    /**
     *
     * @return The inkCartridgesRecycledQty
     */
    public String getInkCartridgesRecycledQty() {
        return inkCartridgesRecycledQty;
    }

    /**
     *
     * @return The inkRewardAmount
     */
    public String getInkRewardAmount() {
        return inkRewardAmount;
    }

    /**
     *
     * @return The rewardAmount
     */
    public String getRewardAmount() {
        return rewardAmount;
    }

    /**
     *
     * @return The minThresholdFlag
     */
    public boolean isMinThresholdFlag() {
        return minThresholdFlag;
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
     * @return The tierCode
     */
    public String getTierCode() {
        return tierCode;
    }

    /**
     *
     * @return The earningStartDate
     */
    public String getEarningStartDate() {
        return earningStartDate;
    }

    public ActiveRewards getChkDtl() {
        return chkDtl;
    }
}
