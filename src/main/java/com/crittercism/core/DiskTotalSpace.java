/*
 * Measures the total bytes on the data partition once, at construction, and reports them as a
 * decimal string under "disk_space_total".
 */
package com.crittercism.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigInteger;

public final class DiskTotalSpace implements Metric {

	@Override
	public final Object getValue() {
		return totalSpace;
	}

	@Override
	public final String getKey() {
		return "disk_space_total";
	}

	private String totalSpace = null;

	public DiskTotalSpace() {
		try {
			BigInteger total = BigInteger.valueOf(-1);
			File dataDir = Environment.getDataDirectory();
			StatFs dataStatFs = new StatFs(dataDir.getPath());
			int dataBlockCount = dataStatFs.getBlockCount();
			int dataBlockSize = dataStatFs.getBlockSize();
			// BigInteger keeps the product exact: 4,000,000 blocks of 4096 bytes is
			// 16,384,000,000, which an int cannot hold.
			total = BigInteger.valueOf(dataBlockCount).multiply(
					BigInteger.valueOf(dataBlockSize));
			totalSpace = total.toString();
		} catch (ThreadDeath t) {
			// ThreadDeath is rethrown so thread stopping still works; any other failure leaves the
			// value null.
			throw t;
		} catch (Throwable t) {
			totalSpace = null;
		}
	}
}
