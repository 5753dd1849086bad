/*
 * Measures the total bytes on external storage once, at construction, and reports them as a
 * decimal string under "sd_space_total".
 */
package com.crittercism.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigInteger;

public final class SdTotalSpace implements Metric {

	@Override
	public final Object getValue() {
		return sdTotalSpace;
	}

	@Override
	public final String getKey() {
		return "sd_space_total";
	}

	private String sdTotalSpace = null;

	public SdTotalSpace() {
		try {
			BigInteger total = BigInteger.valueOf(-1);
			File sdDir = Environment.getExternalStorageDirectory();
			StatFs sdStatFs = new StatFs(sdDir.getPath());
			int sdBlockCount = sdStatFs.getBlockCount();
			int sdBlockSize = sdStatFs.getBlockSize();
			// BigInteger keeps the product exact: 8,000,000 blocks of 4096 bytes is
			// 32,768,000,000, which an int cannot hold.
			total = BigInteger.valueOf(sdBlockCount).multiply(
					BigInteger.valueOf(sdBlockSize));
			sdTotalSpace = total.toString();
		} catch (ThreadDeath t) {
			// ThreadDeath is rethrown so thread stopping still works; any other failure, such as
			// unavailable storage, leaves null.
			throw t;
		} catch (Throwable t) {
			sdTotalSpace = null;
		}
	}
}
