/*
 * Collects Google Analytics event-hit parameters in one map and renders them as a URL query
 * string. The constructor seeds the protocol version, tracking ID, hit type "event" and an event
 * value of "0". Each fluent setter then writes or overwrites one key, so a later call wins.
 * toQueryString only reads the map, so the setters must run before it.
 */
package com.pelvinex.checkout.vco.utils;

import android.support.v4.util.ArrayMap;

import java.util.HashMap;
import java.util.Set;

public final class AnalyticsHitBuilder {

	// Google Analytics Params
	private final static String PARAM_VERSION = "v";
	private final static String PARAM_CATEGORY = "ec";
	private final static String PARAM_ACTION = "ea";
	private final static String PARAM_LABEL = "el";
	private final static String PARAM_EVENT_VALUE = "ev";

	private final static String PARAM_CUSTOMER_ID = "cid";
    private final static String PARAM_CUSTOMER_DIMENSION = "cd";
    
	private final static String PARAM_TRACKING_ID = "tid";
	private final static String PARAM_TRACKING_TYPE = "t";
	
	private ArrayMap<String, String> params = null;

	public AnalyticsHitBuilder() {
		params = new ArrayMap<>();
		params.put(PARAM_VERSION, "1"); //Analytics version
		params.put(PARAM_TRACKING_ID, "UA-00000000-0"); //tracking ID /web property id
		params.put(PARAM_TRACKING_TYPE, "event"); //event hit
		params.put(PARAM_EVENT_VALUE, "0"); //event value, defaults to 0
	}

	public AnalyticsHitBuilder setCategory(String category) {
		params.put(PARAM_CATEGORY, category);
		return this;
	}

	public AnalyticsHitBuilder setLabel(String label) {
		params.put(PARAM_LABEL, label);
		return this;
	}

	public AnalyticsHitBuilder setAction(String action) {
		params.put(PARAM_ACTION, action);
		return this;
	}

	public AnalyticsHitBuilder setCustomerId(String customerId) {
		params.put(PARAM_CUSTOMER_ID, customerId);
		return this;
	}
	
	public AnalyticsHitBuilder setCustomDimension(int dimension , String value) {
		// The dimension index is appended to the prefix, so dimension 3 with value "gold" is
		// stored under key "cd3".
		params.put(PARAM_CUSTOMER_DIMENSION + dimension, value);
		return this;
	}
	
	/**
	 * putAll overwrites matching keys, so an "ev" entry passed here replaces the constructor's
	 * default.
	 */
	public AnalyticsHitBuilder addParams(HashMap<String, String> additionalParams) {
		params.putAll(additionalParams);
		return this;
	}
	
	public String toQueryString() {
		
		String queryString = "";
		
		// Both a label and an action are required; without either one the result is the empty
		// string, not a partial query.
		if (params.containsKey(PARAM_LABEL) && params.containsKey(PARAM_ACTION))
		{
				StringBuilder queryBuilder = new StringBuilder();
				Set<String> keys = params.keySet();
				// Pairs come out in the map's iteration order, which need not match the order of
				// the setter calls. Each key and value is encoded separately before being joined
				// with "=" and "&".
				for (String key : keys) {
					if (queryBuilder.length() > 0) {
						queryBuilder.append("&");
					}
					String value = params.get(key);
					String encodedString = AddressFormatter.urlEncode(key) + "=" + AddressFormatter.urlEncode(params.get(key));
					queryBuilder.append(encodedString);
				}
				queryString = queryBuilder.toString();
		}
		
		return queryString;
	}
}
