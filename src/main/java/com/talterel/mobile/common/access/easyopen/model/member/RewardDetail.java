package com.talterel.mobile.common.access.easyopen.model.member;

import java.util.List;

/**
 * @class RewardDetail
 * @brief A POJO class that holds reward details.<br>
 * 
 
 * 
 */
public class RewardDetail {
    /**
     * Amounts are floats, so they hold binary approximations; for example, 0.1f is stored as
     * 0.100000001. Round before display or comparison.
     */
    private float rewardsTotalAmount;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks their order.
     */
    private String rewardsEndDate;
    private String rewardsStartDate;
    private String rewardsMessage;
    private String rewardsPromoImage;
    /**
     * This field also backs the ink reward amount in InkRecyclingDetail, so changing it changes
     * both views.
     */
    private float amountRewards;
    /**
     * The list is stored and returned by reference, so outside changes to it show through this
     * object.
     */
    private List<Reward> reward;

    /**
     * @return Returns the rewardsTotalAmount.
     */
    public float getRewardsTotalAmount() {
        return rewardsTotalAmount;
    }

    /**
     * @param rewardsTotalAmount
     *            The rewardsTotalAmount to set.
     */
    public void setRewardsTotalAmount(float rewardsTotalAmount) {
        this.rewardsTotalAmount = rewardsTotalAmount;
    }

    /**
     * @return Returns the amountRewards.
     */
    public float getAmountRewards() {
        return amountRewards;
    }

    /**
     * @param amountRewards
     *            The amountRewards to set.
     */
    public void setAmountRewards(float amountRewards) {
        this.amountRewards = amountRewards;
    }

    /**
     * @return Returns the rewardsEndDate.
     */
    public String getRewardsEndDate() {
        return rewardsEndDate;
    }

    /**
     * @param rewardsEndDate
     *            The rewardsEndDate to set.
     */
    public void setRewardsEndDate(String rewardsEndDate) {
        this.rewardsEndDate = rewardsEndDate;
    }

    /**
     * @return Returns the rewardsMessage.
     */
    public String getRewardsMessage() {
        return rewardsMessage;
    }

    /**
     * @param rewardsMessage
     *            The rewardsMessage to set.
     */
    public void setRewardsMessage(String rewardsMessage) {
        this.rewardsMessage = rewardsMessage;
    }

    /**
     * @return Returns the rewardsPromoImage.
     */
    public String getRewardsPromoImage() {
        return rewardsPromoImage;
    }

    /**
     * @param rewardsPromoImage
     *            The rewardsPromoImage to set.
     */
    public void setRewardsPromoImage(String rewardsPromoImage) {
        this.rewardsPromoImage = rewardsPromoImage;
    }

    /**
     * @return Returns the rewardsStartDate.
     */
    public String getRewardsStartDate() {
        return rewardsStartDate;
    }

    /**
     * @param rewardsStartDate
     *            The rewardsStartDate to set.
     */
    public void setRewardsStartDate(String rewardsStartDate) {
        this.rewardsStartDate = rewardsStartDate;
    }

    /**
     * @return Returns the reward.
     */
    public List<Reward> getReward() {
        return reward;
    }

    /**
     * @param reward
     *            The reward to set.
     */
    public void setReward(List<Reward> reward) {
        this.reward = reward;
    }
}
