package com.dalsalio.TrustDefender.Visa;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Class to hold the Android AppInfo object. It is only read when the ApplicationInfo and PackageItemInfo classes are available.
 */
final class AppInfoHolder
{
    /** Used to allow debug log output */
    final LogTag logTag;

    /** The current Android AppInfo */
    ApplicationInfo appInfo;

    /**
     * Holder for the application info.
     * @param logTag Debug log helper
     */
    AppInfoHolder(LogTag logTag, Context context)
    {
        this.logTag = logTag;
        this.appInfo = null;
        // Context is read only when both reflected classes were found; otherwise appInfo stays
        // null and readers must check for it.
        if (PackageReflection.applicationInfoClass != null && PackageReflection.packageItemInfoClass != null)
        {
            this.appInfo = context.getApplicationInfo();
        }
    }

}
