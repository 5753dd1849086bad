/*
 * Holds one store's record: identifiers, location, opening hours, features, address and many
 * loosely typed display fields. The JSON keys featureVOs and workingHourVOs are mapped onto the
 * storeFeatures and storeWorkingHours lists by @JsonProperty, while other fields go by their own
 * names. Every field has a plain getter and setter with no checks, so the object holds exactly
 * what was last set.
 */
package com.talterel.mobile.common.access.easyopen.model.storelocator;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class StoreInformation {
    /**
     * The store number is kept as a String, so leading zeros and non-numeric values survive
     * unchanged.
     */
    private String storeNumber;
    /**
     * Fields typed Object accept any value; when bound by Jackson they become maps, lists,
     * strings, numbers, booleans or null depending on the JSON, so callers must test the type
     * before casting.
     */
    private Object storeTitle;
    private Object storeRegion;
    private Object storeDistrict;
    private Object storeZone;
    private Object storeSubzone;
    private Object emailCopyCenter;
    private Object storeDivision;
    private Object commonFeaturesTxt;
    private Object emailEnable;
    private Object emailTransitEnable;
    /**
     * Distance and coordinates are boxed Double, so null marks an absent value, distinct from 0.0;
     * unboxing a null here throws NullPointerException.
     */
    private Double distance;
    private Double latitude;
    private Double longitude;
    /**
     * Mapped from the JSON key featureVOs; a JSON array becomes a list with one StoreFeatures per
     * element.
     */
    @JsonProperty("featureVOs")
    private List<StoreFeatures> storeFeatures;
    /**
     * Mapped from the JSON key workingHourVOs, each element becoming one StoreWorkingHours.
     */
    @JsonProperty("workingHourVOs")
    private List<StoreWorkingHours> storeWorkingHours;
    private Object weeklyAdImage;
    private Object weeklyAdThumbnail;
    private Object tempStoreHours;
    /**
     * Events and marketing modules are lists of untyped elements; each element needs a type check
     * before use.
     */
    private List<Object> events;
    private Object images;
    private List<Object> marketingModules;
    private Object weeklyAdImageTooltip;
    private Object weeklyAdThumbnailTooltip;
    private Object description;
    /**
     * Read and written through getStoreLocatorAddress and setStoreLocatorAddress.
     */
    private StoreLocatorAddress address;
    private String primaryLanguage;

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public Object getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(Object storeTitle) {
        this.storeTitle = storeTitle;
    }

    public Object getStoreRegion() {
        return storeRegion;
    }

    public void setStoreRegion(Object storeRegion) {
        this.storeRegion = storeRegion;
    }

    public Object getStoreDistrict() {
        return storeDistrict;
    }

    public void setStoreDistrict(Object storeDistrict) {
        this.storeDistrict = storeDistrict;
    }

    public Object getStoreZone() {
        return storeZone;
    }

    public void setStoreZone(Object storeZone) {
        this.storeZone = storeZone;
    }

    public Object getStoreSubzone() {
        return storeSubzone;
    }

    public void setStoreSubzone(Object storeSubzone) {
        this.storeSubzone = storeSubzone;
    }

    public Object getEmailCopyCenter() {
        return emailCopyCenter;
    }

    public void setEmailCopyCenter(Object emailCopyCenter) {
        this.emailCopyCenter = emailCopyCenter;
    }

    public Object getStoreDivision() {
        return storeDivision;
    }

    public void setStoreDivision(Object storeDivision) {
        this.storeDivision = storeDivision;
    }

    public Object getCommonFeaturesTxt() {
        return commonFeaturesTxt;
    }

    public void setCommonFeaturesTxt(Object commonFeaturesTxt) {
        this.commonFeaturesTxt = commonFeaturesTxt;
    }

    public Object getEmailEnable() {
        return emailEnable;
    }

    public void setEmailEnable(Object emailEnable) {
        this.emailEnable = emailEnable;
    }

    public Object getEmailTransitEnable() {
        return emailTransitEnable;
    }

    public void setEmailTransitEnable(Object emailTransitEnable) {
        this.emailTransitEnable = emailTransitEnable;
    }

    /**
     * Returns null when no distance was set; compare with null before doing arithmetic.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored list itself, so adding or removing elements changes this object's
     * features.
     */
    public List<StoreFeatures> getStoreFeatures() {
        return storeFeatures;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list show here,
     * and null is accepted.
     */
    public void setStoreFeatures(List<StoreFeatures> storeFeatures) {
        this.storeFeatures = storeFeatures;
    }

    /**
     * Returns the stored hours list directly, or null when none was set.
     */
    public List<StoreWorkingHours> getStoreWorkingHours() {
        return storeWorkingHours;
    }

    public void setStoreWorkingHours(List<StoreWorkingHours> storeWorkingHours) {
        this.storeWorkingHours = storeWorkingHours;
    }

    public Object getWeeklyAdImage() {
        return weeklyAdImage;
    }

    public void setWeeklyAdImage(Object weeklyAdImage) {
        this.weeklyAdImage = weeklyAdImage;
    }

    public Object getWeeklyAdThumbnail() {
        return weeklyAdThumbnail;
    }

    public void setWeeklyAdThumbnail(Object weeklyAdThumbnail) {
        this.weeklyAdThumbnail = weeklyAdThumbnail;
    }

    public Object getTempStoreHours() {
        return tempStoreHours;
    }

    public void setTempStoreHours(Object tempStoreHours) {
        this.tempStoreHours = tempStoreHours;
    }

    public List<Object> getEvents() {
        return events;
    }

    public void setEvents(List<Object> events) {
        this.events = events;
    }

    public Object getImages() {
        return images;
    }

    public void setImages(Object images) {
        this.images = images;
    }

    public List<Object> getMarketingModules() {
        return marketingModules;
    }

    public void setMarketingModules(List<Object> marketingModules) {
        this.marketingModules = marketingModules;
    }

    public Object getWeeklyAdImageTooltip() {
        return weeklyAdImageTooltip;
    }

    public void setWeeklyAdImageTooltip(Object weeklyAdImageTooltip) {
        this.weeklyAdImageTooltip = weeklyAdImageTooltip;
    }

    public Object getWeeklyAdThumbnailTooltip() {
        return weeklyAdThumbnailTooltip;
    }

    public void setWeeklyAdThumbnailTooltip(Object weeklyAdThumbnailTooltip) {
        this.weeklyAdThumbnailTooltip = weeklyAdThumbnailTooltip;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    /**
     * Returns the object held in the address field, or null if none was set.
     */
    public StoreLocatorAddress getStoreLocatorAddress() {
        return address;
    }

    public void setStoreLocatorAddress(StoreLocatorAddress address) {
        this.address = address;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    /**
     * Stores the language string as given; no format is checked.
     */
    public void setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }
}
