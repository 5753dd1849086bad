/*
 * Extends BaseResponse with three read-only strings returned after a profile update; having no
 * setters, they are filled only by reflection or serialization.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

public class UpdateProfileResponse extends BaseResponse {

	private String rewardsNumber;
	private String rewardsStatus;
	private String addressId;

	public String getRewardsNumber() {
		return rewardsNumber;
	}

	public String getRewardsStatus() {
		return rewardsStatus;
	}

	public String getAddressId() {
		return addressId;
	}
}
