package com.talterel.mobile.common.access.channel.model.storelocator;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Read-only store record from the locator response. With no setters, every field is set by JSON
 * binding and stays null when its key is absent.
 */
public class StoreInformation {

	private String storeNumber;
	private String storeTitle;
	private String storeRegion;
	private String storeDistrict;
	private String storeZone;
	private String storeSubzone;
	private String emailCopyCenter;
	private String storeDivision;
	private String commonFeaturesTxt;
	/**
	 * Email flags arrive as strings, not booleans.
	 */
	private String emailEnable;
	private String emailTransitEnable;
	/**
	 * Boxed Double, so a missing distance or coordinate reads as null. Unboxing to double without
	 * a check throws NullPointerException.
	 */
	private Double distance;
	private Double latitude;
	private Double longitude;
	/**
	 * The JSON key is featureVOs. Renaming the Java field leaves the wire name unchanged, and
	 * removing the annotation would make binding look for storeFeatures instead.
	 */
	@JsonProperty("featureVOs")
	private List<StoreFeatures> storeFeatures;
	private String weeklyAdImage;
	private String weeklyAdThumbnail;
	private String tempStoreHours;
	private List<Object> events;
	/**
	 * Object-typed fields hold whatever the parser builds, such as a map, list, string or number,
	 * so callers must check the type before casting.
	 */
	private Object images;
	private List<Object> marketingModules;
	private Object weeklyAdImageTooltip;
	private Object weeklyAdThumbnailTooltip;
	private Object description;
	private StoreLocatorAddress address;
	/**
	 * Bound from the key workingHourVOs, not from a key matching the field name.
	 */
	@JsonProperty("workingHourVOs")
	private List<StoreWorkingHours> storeWorkingHours;
	private String primaryLanguage;

	/**
	 * 
	 * @return The storeNumber
	 */
	public String getStoreNumber() {
		return storeNumber;
	}

	/**
	 * 
	 * @return The storeTitle
	 */
	public String getStoreTitle() {
		return storeTitle;
	}


	/**
	 * 
	 * @return The storeRegion
	 */
	public String getStoreRegion() {
		return storeRegion;
	}

	/**
	 * 
	 * @return The storeDistrict
	 */
	public String getStoreDistrict() {
		return storeDistrict;
	}

	/**
	 * 
	 * @return The storeZone
	 */
	public String getStoreZone() {
		return storeZone;
	}

	/**
	 * 
	 * @return The storeSubzone
	 */
	public String getStoreSubzone() {
		return storeSubzone;
	}

	/**
	 * 
	 * @return The emailCopyCenter
	 */
	public String getEmailCopyCenter() {
		return emailCopyCenter;
	}

	/**
	 * 
	 * @return The storeDivision
	 */
	public String getStoreDivision() {
		return storeDivision;
	}

	/**
	 * 
	 * @return The commonFeaturesTxt
	 */
	public String getCommonFeaturesTxt() {
		return commonFeaturesTxt;
	}

	
	/**
	 * 
	 * @return The emailEnable
	 */
	public String getEmailEnable() {
		return emailEnable;
	}

	/**
	 * 
	 * @return The emailTransitEnable
	 */
	public String getEmailTransitEnable() {
		return emailTransitEnable;
	}

	/**
	 * 
	 * @return The distance
	 */
	public Double getDistance() {
		return distance;
	}

	/**
	 * 
	 * @return The latitude
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * 
	 * @return The longitude
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * 
	 * @return The storeFeatures
	 */
	public List<StoreFeatures> getStoreFeatures() {
		return storeFeatures;
	}

	/**
	 * 
	 * @return The storeWorkingHours
	 */
	public List<StoreWorkingHours> getStoreWorkingHours() {
		return storeWorkingHours;
	}

	/**
	 * 
	 * @return The weeklyAdImage
	 */
	public String getWeeklyAdImage() {
		return weeklyAdImage;
	}

	/**
	 * 
	 * @return The weeklyAdThumbnail
	 */
	public String getWeeklyAdThumbnail() {
		return weeklyAdThumbnail;
	}
	/**
	 * 
	 * @return The tempStoreHours
	 */
	public String getTempStoreHours() {
		return tempStoreHours;
	}

	/**
	 * 
	 * @return The events
	 */
	public List<Object> getEvents() {
		return events;
	}

	/**
	 * 
	 * @return The images
	 */
	public Object getImages() {
		return images;
	}

	/**
	 * 
	 * @return The marketingModules
	 */
	public List<Object> getMarketingModules() {
		return marketingModules;
	}

	/**
	 * 
	 * @return The weeklyAdImageTooltip
	 */
	public Object getWeeklyAdImageTooltip() {
		return weeklyAdImageTooltip;
	}

	/**
	 * 
	 * @return The weeklyAdThumbnailTooltip
	 */
	public Object getWeeklyAdThumbnailTooltip() {
		return weeklyAdThumbnailTooltip;
	}

	/**
	 * 
	 * @return The description
	 */
	public Object getDescription() {
		return description;
	}

	/**
	 * 
	 * @return The address
	 */
	public StoreLocatorAddress getAddress() {
		return address;
	}
	
	/**
	 * 
	 * @return The primaryLanguage
	 */
	public String getPrimaryLanguage() {
		return primaryLanguage;
	}

}
