package com.talterel.mobile.common.access.channel.model.storelocator;

import java.util.List;

public class StoreLocatorResults {

	private List<StoreInformation> stores;

	/**
	 * 
	 * @return
	 *     The stores found near the searched address
	 */
	public List<StoreInformation> getStores() {
		return stores;
	}

	/**
	 * 
	 * @param stores
	 *     The stores
	 */
	public void setStores(List<StoreInformation> stores) {
		this.stores = stores;
	}

}
