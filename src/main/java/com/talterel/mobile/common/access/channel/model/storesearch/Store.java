/*
 * Describes one store in a store search result: its address, number, feature list, hours, a
 * distance and a list of doubles. The JsonProperty names map JSON keys such as store_address and
 * store_number onto these fields.
 */
package com.talterel.mobile.common.access.channel.model.storesearch;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Store {
	@JsonProperty("store_address")
	private StoreAddress storeAddress;
	/**
	 * Explicitly starts as null, so a missing key leaves null rather than an empty list.
	 */
	@JsonProperty("storeFeatures")
	private List<StoreFeature> storeFeatures = null;
	@JsonProperty("store_number")
	private String storeNumber;
	/**
	 * Primitive double, so an absent value reads as 0.0, not null.
	 */
	private double dis;
	private List<Double> loc;
	private List<StoreHours> storeHours ;
	

	/**
	 * 
	 * @return The storeAddress
	 */
	public StoreAddress getStoreAddress() {
		return storeAddress;
	}

	
	/**
	 * 
	 * @return The storeNumber
	 */
	public String getStoreNumber() {
		return storeNumber;
	}

	
	/**
	 * 
	 * @return The storeFeatures
	 */
	public List<StoreFeature> getStoreFeatures() {
		return storeFeatures;
	}

	
	/**
	 * 
	 * @return The dis
	 */
	public double getDis() {
		return dis;
	}
	
	/**
	 * 
	 * @return The loc
	 */
	public List<Double> getLoc() {
		return loc;
	}
	
	
	/**
	 * 
	 * @return The storeHours
	 */
	public List<StoreHours> getStoreHours() {
		return storeHours;
	}




}
