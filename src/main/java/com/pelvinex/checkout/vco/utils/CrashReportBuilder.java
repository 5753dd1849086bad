/*
 * Builds a crash-report parameter map from the common headers, fixed type, level and event
 * markers, the formatted throwable, and the action under way.
 */
package com.pelvinex.checkout.vco.utils;

import android.support.v4.util.ArrayMap;

public final class CrashReportBuilder extends CommonHeadersBase {

	public static ArrayMap buildCrashReport(Throwable ex, String action)
	{
		ArrayMap params = new ArrayMap();
		CommonHeadersBase.addCommonHeaders(params);
		params.put("TY", "RESPONSE");
		params.put("LL", "SEVERE");
		params.put("E", "CRASH");

		String x = AddressFormatter.format(ex);
		x = (x == null)? "" : x.replaceAll("[\\t\\n\\r]+", " ");
		params.put("X", x);

		action = (action == null)? "" : action.replaceAll("[\\t\\n\\r]+", " ");
		// Tabs and line breaks are first collapsed to one space. The action is then capped at 50
		// characters, so a 60-character action keeps its first 50.
		if (action.length() >= 50) {
			action = action.substring(0, 50);
		}
		params.put("ACTION_DURING_CRASH", action);

		return params;
	}
}
