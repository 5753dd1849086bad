package com.talterel.mobile.common.access.channel.model.storelocator;

public class StoreLocator {
	
	private StoreLocatorResults results ;

	private String staplesURL ;
	



	/**
	 * 
	 * @return
	 *     The results
	 */
	public StoreLocatorResults getResults() {
		return results;
	}

	/**
	 * 
	 * @param results
	 *     The results
	 */
	public void setResultsList(StoreLocatorResults results) {
		this.results = results;
	}




	/**
	 * 
	 * @return
	 *     The staplesURL
	 */
	public String getStaplesURL() {
		return staplesURL;
	}

	/**
	 * 
	 * @param staplesURL
	 *     The staplesURL
	 */
	public void setStaplesURL(String staplesURL) {
		this.staplesURL = staplesURL;
	}

	
	
	

}
