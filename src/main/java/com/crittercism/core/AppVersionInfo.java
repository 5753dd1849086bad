/*
 * Works out the version name and code reported for the app: the installed package's values first,
 * then the user config's overrides.
 */
package com.crittercism.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crittercism.app.AppConfig;

public final class AppVersionInfo {

	public String versionName = "1.0";
	public int versionCode = 0;

	public AppVersionInfo(final Context context, final AppConfig userConfig) {
		// If the package lookup fails, the defaults "1.0" and 0 stay in place.
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pinfo.versionName;
			versionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		String s = userConfig.customVersionName;
		if (null != s && s.length() > 0) {
			versionName = s;
		}
		if (userConfig.appendVersionCode) {
			// The suffix is added after any custom name. For example, name "2.1" with code 14
			// becomes "2.1-14".
			versionName = versionName + "-" + Integer.toString(versionCode);
		}
	}
}
