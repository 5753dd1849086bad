/*
 * Reports the process's total proportional set size in bytes, summing Dalvik, native and other PSS
 * once at construction.
 */
package com.crittercism.core;

import android.os.Debug;

public final class MemoryUsage implements Metric {

	@Override
	public final Object getValue() {
		return memoryUsage;
	}

	@Override
	public final String getKey() {
		return "memory_usage";
	}

	private Integer memoryUsage = null;

	public MemoryUsage() {
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);
		int pssTotal = memoryInfo.dalvikPss + memoryInfo.nativePss + memoryInfo.otherPss;
		// PSS values are reported in kilobytes
		memoryUsage = pssTotal * 1024;
	}
}
