/*
 * Takes the mobile country code from the first three characters of the telephony network operator
 * string, once at construction, and reports it under "mobile_country_code".
 */
package com.crittercism.core;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class MobileCountryCode implements Metric {

	@Override
	public final Object getValue() {
		return countryCode;

	}

	@Override
	public final String getKey() {
		return "mobile_country_code";
	}

	public Integer countryCode = 0;

	public MobileCountryCode() {
		try {
			TelephonyManager tm = (TelephonyManager) DeviceData.context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String op = tm.getNetworkOperator();
			if (op != null) {
				// For example, operator "310260" gives 310. A string that is too short or not
				// numeric throws, and the catch keeps the default 0.
				countryCode = Integer.parseInt(op.substring(0, 3));
			}
			StringBuilder sb = new StringBuilder();
			sb.append("mobileCountryCode == ");
			sb.append(countryCode);
			Logger.setDebugLevel();
		} catch (Exception e) {
		}
	}
}
