package com.talterel.mobile.common.access.easyopen.model.storelocator;

import java.util.Map;

/**
 * One day's opening and closing times, kept as strings exactly as received. No parsing or range
 * check happens here.
 */
public class StoreWorkingHours {
	private String openTime;
	private String closeTime;
	private String day;
	private Map<String, Object> additionalProperties;

	/**
	 * @return The openTime
	 */
	public String getOpenTime() {
		return openTime;
	}

	/**
	 * 
	 * @return The closeTime
	 */
	public String getCloseTime() {
		return closeTime;
	}

	/**
	 * 
	 * @return The day
	 */
	public String getDay() {
		return day;
	}

	/**
	 * 
	 * @return The additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

}
