/*
 * Top-level store search response, pairing a total store count with the nested result read from
 * the store_results key.
 */
package com.talterel.mobile.common.access.channel.model.storesearch;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StoreSearch {
	private int totalStores;
	@JsonProperty("store_results")
	private StoreResult storeResult;
	

	/**
	 * 
	 * @return The totalStores
	 */
	public int getTotalStores() {
		return totalStores;
	}

	/**
	 * 
	 * @return The storeResult
	 */
	public StoreResult getStoreResult() {
		return storeResult;
	}




}
