/*
 * Reports the fixed system name "android" under the key "system".
 */
package com.crittercism.core;

public final class SystemName implements Metric {

	@Override
	public final Object getValue() {
		return "android";
	}

	@Override
	public final String getKey() {
		return "system";
	}
}
