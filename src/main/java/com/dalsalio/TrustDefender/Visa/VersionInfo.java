/*
 * Copies the RELEASE, SDK_INT and CODENAME fields of android.os.Build.VERSION into statics, each
 * only when a reflective lookup of that field returns non-null.
 */
package com.dalsalio.TrustDefender.Visa;

import android.os.Build;

/**
 * Helper to access fields in android.os.Build.VERSION class
 */
final class VersionInfo
{
    private static Class<?> versionClass = ReflectionBase.findClass("android.os.Build$VERSION");

    static String release = null;
    static String codename = null;
    /**
     * Stays at -1 when the SDK_INT lookup returns null.
     */
    static int sdkInt = -1;

    static
    {
        if (ReflectionBase.getField(versionClass, "RELEASE") != null)
        {
            release = Build.VERSION.RELEASE;
        }
        if (ReflectionBase.getField(versionClass, "SDK_INT") != null)
        {
            sdkInt = Build.VERSION.SDK_INT;
        }
        if (ReflectionBase.getField(versionClass, "CODENAME") != null)
        {
            codename = Build.VERSION.CODENAME;
        }
    }
}
