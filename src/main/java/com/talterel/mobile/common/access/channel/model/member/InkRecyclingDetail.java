/*
 * Reward detail for ink cartridge recycling. It reuses the fields inherited from RewardDetail and
 * republishes five of them under ink-prefixed getter names. It also adds recycled and remaining
 * cartridge counts, both kept as strings.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.fasterxml.jackson.annotation.JsonGetter;

public class InkRecyclingDetail extends RewardDetail{

	private String inkCatridgesRecycled;
	private String inkCatridgesRemaining;

	/**
	 * JsonGetter makes serialization emit the inherited amount under this ink-specific name as
	 * well; the four getters below follow the same pattern for dates, message and image.
	 */
	@JsonGetter
	public String getInkRewardAmount() {
		return this.getAmountRewards();
	}

	@JsonGetter
	public String getInkRewardsEndDate() {
		return this.getRewardsEndDate();
	}

	@JsonGetter
	public String getInkRewardsMessage() {
		return this.getRewardsMessage();
	}
	
	@JsonGetter
	public String getInkRewardsPromoImage() {
		return this.getRewardsPromoImage();
	}

	@JsonGetter
	public String getInkRewardsStartDate() {
		return this.getRewardsStartDate();
	}

	public String getInkCatridgesRecycled() {
		return inkCatridgesRecycled;
	}
	
	public String getInkCatridgesRemaining() {
		return inkCatridgesRemaining;
	}
	
	public void setInkCatridgesRecycled (String inkCartridgesRecycled) {
		inkCatridgesRecycled = inkCartridgesRecycled;
	}

	public void setInkCatridgesRemaining (String inkCartridgesRemaining) {
		inkCatridgesRemaining = inkCartridgesRemaining;
	}
}
