/*
 * Reports a newly created empty string as the metric keyed "name".
 */
package com.crittercism.core;

public final class EmptyName implements Metric {

	@Override
	public final Object getValue() {
		return new String();
	}

	@Override
	public final String getKey() {
		return "name";
	}

}
