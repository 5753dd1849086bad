/*
 * Reports the runtime's maximum heap size in bytes under "memory_total". The value is read once,
 * at construction.
 */
package com.crittercism.core;

public final class MemoryTotal implements Metric {

	@Override
	public final Object getValue() {
		return totalMemory;
	}

	@Override
	public final String getKey() {
		return "memory_total";
	}

	private Long totalMemory = null;

	public MemoryTotal() {
		totalMemory = Runtime.getRuntime().maxMemory();
	}
}
