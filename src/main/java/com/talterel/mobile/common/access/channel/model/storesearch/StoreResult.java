/*
 * Wraps the store search output: the list of stores, a count read from the resultscount key, and a
 * status string.
 */
package com.talterel.mobile.common.access.channel.model.storesearch;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class StoreResult {
	/**
	 * Stays null rather than empty when no stores are supplied.
	 */
	private List<Store> store = null;
	@JsonProperty("resultscount")
	private int resultCount;
	private String status;


	/**
	 * 
	 * @return The store
	 */
	public List<Store> getStore() {
		return store;
	}

	
	/**
	 * 
	 * @return The results count
	 */
	public int getResultCount() {
		return resultCount;
	}

	
	/**
	 * 
	 * @return The status
	 */
	public String getStatus() {
		return status;
	}
	
	

}
