/*
 * Reports the display's horizontal pixels per inch under "xdpi". The value is read once, at
 * construction, from the shared context's display metrics.
 */
package com.crittercism.core;

public final class ScreenXdpi implements Metric {

	@Override
	public final Object getValue() {
		return xdpi;
	}

	@Override
	public final String getKey() {
		return "xdpi";
	}

	private Float xdpi = null;

	public ScreenXdpi() {
		xdpi = DeviceData.context.getResources().getDisplayMetrics().xdpi;
	}
}
