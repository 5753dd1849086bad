package com.talterel.mobile.common.access.channel.model.storesearch;

/**
 * The only class here with setters, so instances can also be built in code. The hours value is one
 * unparsed string.
 */
public class StoreHours {
	private String hours;
	private String dayName;
	
	/**
	 * 
	 * @return The hours
	 */
	public String getHours() {
		return hours;
	}
	/**
	 * 
	 * @return The dayName
	 */
	public String getDayName() {
		return dayName;
	}
	/**
	 * @param hours the hours to set
	 */
	public void setHours(String hours) {
		this.hours = hours;
	}
	/**
	 * @param dayName the dayName to set
	 */
	public void setDayName(String dayName) {
		this.dayName = dayName;
	}
	
}
