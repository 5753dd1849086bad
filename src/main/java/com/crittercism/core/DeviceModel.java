/*
 * Reports the device model from android.os.Build under the key "model".
 */
package com.crittercism.core;

public final class DeviceModel implements Metric {

	@Override
	public final Object getValue() {
		return android.os.Build.MODEL;
	}

	@Override
	public final String getKey() {
		return "model";
	}

}
