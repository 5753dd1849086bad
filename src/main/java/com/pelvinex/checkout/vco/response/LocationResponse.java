/*
 * ServiceResponse with public fields for an IP address, country and coordinates; all values,
 * latitude and longitude included, are strings.
 */
package com.pelvinex.checkout.vco.response;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

public class LocationResponse extends ServiceResponse {

	
	public String ip;
	/**
	 * Gson maps these two fields from the JSON keys country_code and country_name.
	 */
	@SerializedName("country_code")
	public String countryCode;
	@SerializedName("country_name")
	public String CountryName;
	
	
	
	public String latitude;
	public String longitude;
	
}
