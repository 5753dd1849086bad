/*
 * Copies android.os.Build fields into static fields once, when the class is first initialized.
 * Each copy is made only when ReflectionBase.getField returns non-null for that field name on the
 * Build class; otherwise the copy keeps its default. Other code reads these static fields directly
 * instead of touching Build.
 */
package com.dalsalio.TrustDefender.Visa;

import android.os.Build;

/**
 * Helper to access fields in android.os.Build class
 */
final class BuildInfo
{
    /**
     * Class object looked up by name, used as the target of every getField lookup in the static
     * block below.
     */
    private static Class<?> buildClass = ReflectionBase.findClass("android.os.Build");

    /**
     * Long.MAX_VALUE is the default when TIME is not copied, just as null is for each string
     * field.
     */
    static long time = Long.MAX_VALUE;
    static String type = null;
    static String tags = null;
    static String host = null;
    static String brand = null;
    static String user = null;
    static String id = null;
    static String serial = null;
    static String device = null;
    static String model = null;
    static String display = null;
    static String product = null;
    static String manufacturer = null;

    /**
     * Each assignment has its own lookup, so a missing field leaves only its own copy at the
     * default and the other fields are still filled.
     */
    static
    {
        if (ReflectionBase.getField(buildClass, "TIME") != null)
        {
            time = Build.TIME;
        }
        if (ReflectionBase.getField(buildClass, "TYPE") != null)
        {
            type = Build.TYPE;
        }
        if (ReflectionBase.getField(buildClass, "TAGS") != null)
        {
            tags = Build.TAGS;
        }
        if (ReflectionBase.getField(buildClass, "HOST") != null)
        {
            host = Build.HOST;
        }
        if (ReflectionBase.getField(buildClass, "BRAND") != null)
        {
            brand = Build.BRAND;
        }
        if (ReflectionBase.getField(buildClass, "USER") != null)
        {
            user = Build.USER;
        }
        if (ReflectionBase.getField(buildClass, "ID") != null)
        {
            id = Build.ID;
        }
        if (ReflectionBase.getField(buildClass, "SERIAL") != null)
        {
            serial = Build.SERIAL;
        }
        if (ReflectionBase.getField(buildClass, "DEVICE") != null)
        {
            device = Build.DEVICE;
        }
        if (ReflectionBase.getField(buildClass, "MODEL") != null)
        {
            model = Build.MODEL;
        }
        if (ReflectionBase.getField(buildClass, "DISPLAY") != null)
        {
            display = Build.DISPLAY;
        }
        if (ReflectionBase.getField(buildClass, "PRODUCT") != null)
        {
            product = Build.PRODUCT;
        }
        if (ReflectionBase.getField(buildClass, "MANUFACTURER") != null)
        {
            manufacturer = Build.MANUFACTURER;
        }
    }
}
