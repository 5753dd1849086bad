/*
 * Reports the Android release version string from Build.VERSION under "system_version".
 */
package com.crittercism.core;

public final class SystemVersion implements Metric {

	@Override
	public final Object getValue() {
		return android.os.Build.VERSION.RELEASE;
	}

	@Override
	public final String getKey() {
		return "system_version";
	}
}
