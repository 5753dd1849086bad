/*
 * Reports connection information for the Wi-Fi network type under "wifi", passing TYPE_WIFI to
 * NetworkInfo.
 */
package com.crittercism.core;

import android.net.ConnectivityManager;

public final class WifiNetworkInfo extends NetworkInfo {

	@Override
	public final String getKey() {
		return "wifi";
	}

	public WifiNetworkInfo() {
		super(ConnectivityManager.TYPE_WIFI);
	}
}
