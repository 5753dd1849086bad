/*
 * Takes the mobile network code from the network operator string after its first three characters,
 * once at construction, and reports it under "mobile_network_code".
 */
package com.crittercism.core;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class MobileNetworkCode implements Metric {

	@Override
	public final Object getValue() {
		return networkCode;

	}

	@Override
	public final String getKey() {
		return "mobile_network_code";
	}

	public Integer networkCode = 0;

	public MobileNetworkCode() {
		try {
			TelephonyManager tm = (TelephonyManager) DeviceData.context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String op = tm.getNetworkOperator();
			if (op != null) {
				// For example, operator "310260" gives 260. A string that is too short or not
				// numeric throws, and the catch keeps the default 0.
				networkCode = Integer.parseInt(op.substring(3));
			}
			StringBuilder sb = new StringBuilder();
			sb.append("mobileNetworkCode == ");
			sb.append(networkCode);
			Logger.setDebugLevel();
		} catch (Exception e) {
		}
	}
}
