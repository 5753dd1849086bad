/*
 * Measures the free bytes on the data partition once, at construction, and reports them as a
 * decimal string under "disk_space_free".
 */
package com.crittercism.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigInteger;

public final class DiskFreeSpace implements Metric {

	@Override
	public final Object getValue() {
		return freeSpace;
	}

	@Override
	public final String getKey() {
		return "disk_space_free";
	}

	private String freeSpace = null;

	public DiskFreeSpace() {
		try {
			BigInteger free = BigInteger.valueOf(-1);
			File dataDir = Environment.getDataDirectory();
			StatFs dataStatFs = new StatFs(dataDir.getPath());
			int dataAvailableBlocks = dataStatFs.getAvailableBlocks();
			int dataBlockSize = dataStatFs.getBlockSize();
			// BigInteger keeps the product exact: 2,000,000 blocks of 4096 bytes is 8,192,000,000,
			// which is beyond int range.
			free = BigInteger.valueOf(dataAvailableBlocks).multiply(
					BigInteger.valueOf(dataBlockSize));
			freeSpace = free.toString();
		} catch (ThreadDeath t) {
			// ThreadDeath is rethrown so thread stopping still works; any other failure leaves the
			// value null.
			throw t;
		} catch (Throwable t) {
			freeSpace = null;
		}
	}
}
