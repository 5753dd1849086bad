/*
 * Measures the free bytes on external storage once, at construction, and reports them as a decimal
 * string under "sd_space_free".
 */
package com.crittercism.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigInteger;

public final class SdFreeSpace implements Metric {

	@Override
	public final Object getValue() {
		return sdFreeSpace;
	}

	@Override
	public final String getKey() {
		return "sd_space_free";
	}

	private String sdFreeSpace = null;

	public SdFreeSpace() {
		try {
			BigInteger free = BigInteger.valueOf(-1);
			File sdDir = Environment.getExternalStorageDirectory();
			StatFs sdStatFs = new StatFs(sdDir.getPath());
			int sdAvailableBlocks = sdStatFs.getAvailableBlocks();
			int sdBlockSize = sdStatFs.getBlockSize();
			// BigInteger keeps the product exact: 3,000,000 blocks of 4096 bytes is
			// 12,288,000,000, which is beyond int range.
			free = BigInteger.valueOf(sdAvailableBlocks).multiply(
					BigInteger.valueOf(sdBlockSize));
			sdFreeSpace = free.toString();
		} catch (ThreadDeath t) {
			// ThreadDeath is rethrown so thread stopping still works; any other failure, such as
			// unavailable storage, leaves null.
			throw t;
		} catch (Throwable t) {
			sdFreeSpace = null;
		}
	}
}
