/*
 * Summarises year-to-date core reward, ink recycling reward, coupon and shipping amounts, which
 * Jackson reads from the YTDSummaryDTO key of a RwrdDashboardDetailsResult. The amounts are kept
 * as the text received. YTDSpnd reuses the ActiveRewards type that RewardSnapShotDTO uses for
 * ChkDtl.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class YTDSummaryDTO {

    @JsonProperty("TierCode")
    private String tierCode;
    @JsonProperty("Status")
    private int status;
    @JsonProperty("YTDCoreRwrdAmount")
    private String ytdCoreRewardAmount;
    @JsonProperty("YTDInkRecycleRwrdAmount")
    private String ytdInkRecycleRewardAmount;
    @JsonProperty("YTDCouponRedeemedAmount")
    private String ytdCouponRedeemedAmount;
    @JsonProperty("YTDShippingCostAmount")
    private String yTDShippingCostAmount;
    @JsonProperty("YTDSpnd")
    private ActiveRewards ytdSpend;
    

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
     * @return ytdCouponRedeemedAmount
     */
    public String getYtdCouponRedeemedAmount() {
        return ytdCouponRedeemedAmount;
    }

    /**
     * 
     * @return yTDShippingCostAmount
     */
    public String getyTDShippingCostAmount() {
        // The getter keeps the lower-case y after get, so Jackson's default naming yields
        // yTDShippingCostAmount. That is the field's own name, so the getter and the annotated
        // field stay one property.
        return yTDShippingCostAmount;
    }

    /**
     * 
     * @return ActiveRewards
     */
    public ActiveRewards getYtdSpend() {
        return ytdSpend;
    }

}
