/*
 * Rewards record with total and single amounts, start and end dates, a message, a promo image and
 * a list of Reward entries, with amounts and dates as strings. Setters exist only for amount, end
 * date, total and the reward list. Message, promo image and start date can only be filled
 * reflectively.
 */
package com.talterel.mobile.common.access.channel.model.member;

import java.util.List;

public class RewardDetail {

	private String rewardsTotalAmount;
	private String amountRewards;
	private String rewardsEndDate;
	private String rewardsMessage;
	private String rewardsPromoImage;
	private String rewardsStartDate;
	private List<Reward> reward;

	public String getRewardsTotalAmount() {
		return rewardsTotalAmount;
	}

	public String getAmountRewards() {
		return amountRewards;
	}

	public String getRewardsEndDate() {
		return rewardsEndDate;
	}

	public String getRewardsMessage() {
		return rewardsMessage;
	}

	public String getRewardsPromoImage() {
		return rewardsPromoImage;
	}

	public String getRewardsStartDate() {
		return rewardsStartDate;
	}

	public List<Reward> getReward() {
		return reward;
	}
	
	/**
	 * InkRecyclingDetail republishes this value and the other inherited ones under ink-prefixed
	 * names, so values set here appear under both names.
	 */
	public void setAmountRewards(String amount) {
		this.amountRewards = amount;
	}
	
	public void setRewardsEndDate(String edate) {
		this.rewardsEndDate = edate;
	}

	public void setRewardsTotalAmount(String amount) {
		this.rewardsTotalAmount = amount;
	}

	public void setReward(List<Reward> reward) {
		this.reward = reward;
	}
}
