/*
 * Reports connection information for the mobile network type under "mobile_network", passing
 * TYPE_MOBILE to NetworkInfo.
 */
package com.crittercism.core;

import android.net.ConnectivityManager;

public final class MobileNetworkInfo extends NetworkInfo {

	@Override
	public final String getKey() {
		return "mobile_network";
	}

	public MobileNetworkInfo() {
		super(ConnectivityManager.TYPE_MOBILE);
	}
}
