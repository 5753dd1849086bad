/*
 * Holds one store feature entry for the store locator: a name, a label, a sort order, a tooltip
 * and a map of extra properties. There are only getters, and each returns the stored reference
 * itself, so callers share the same map.
 */
package com.talterel.mobile.common.access.channel.model.storelocator;

import java.util.Map;

public class StoreFeatures {
	private String featureName;
	/**
	 * Typed as Object, so callers must check the actual type before comparing or sorting by it.
	 */
	private Object featureSortOrder;
	private String featureLabel;
	private Object featureTooltip;	
	private Map<String, Object> additionalProperties;

	/**
	 * @return The featureName
	 */
	public String getFeatureName() {
		return featureName;
	}

	/**
	 * 
	 * @return The featureSortOrder
	 */
	public Object getFeatureSortOrder() {
		return featureSortOrder;
	}

	/**
	 * 
	 * @return The featureLabel
	 */
	public String getFeatureLabel() {
		return featureLabel;
	}

	/**
	 * 
	 * @return The featureTooltip
	 */
	public Object getFeatureTooltip() {
		return featureTooltip;
	}


	/**
	 * 
	 * @return The additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

}
