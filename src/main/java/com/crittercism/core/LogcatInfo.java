/*
 * Captures logcat output as a JSON array at construction, under "logcat". It does so only when the
 * shared logcat config is enabled; otherwise the value stays null.
 */
package com.crittercism.core;

import org.json.JSONArray;

public final class LogcatInfo implements Metric {

	@Override
	public final Object getValue() {
		return logs;
	}

	@Override
	public final String getKey() {
		return "logcat";
	}

	private JSONArray logs = null;

	public LogcatInfo() {
		if (DeviceData.logcatConfig.enabled) {
			logs = DeviceData.logcatReader.getJsonArray();
		}
	}
}
