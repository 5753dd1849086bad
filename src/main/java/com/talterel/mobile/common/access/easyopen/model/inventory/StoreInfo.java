/*
 * Holds the list of store details read from the JSON "Store" key, on top of the shared base
 * response fields.
 */
package com.talterel.mobile.common.access.easyopen.model.inventory;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

import java.util.List;

/**
 * A class to hold the Response of Store Info <br>
 * 
 *
 */
public class StoreInfo extends BaseResponse {
	
	@JsonProperty("Store")
	private List<StoreDetails> storeDetails;
	
	/**
	 * Returns the held list itself, not a copy, so changes by callers show up here.
	 */
	public List<StoreDetails> getStore() {
		return storeDetails;
	}

	public void setStore(List<StoreDetails> storeDetails) {
		this.storeDetails = storeDetails;
	}
	
}
