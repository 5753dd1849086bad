/*
 * Stand-in for the crash-report library's settings object (no registry serves it): only the version
 * naming settings that com.crittercism.core.AppVersionInfo reads.
 */
package com.crittercism.app;

public class AppConfig {

    /** Replaces the package's version name when set and not empty. */
    public String customVersionName = null;

    /** Appends "-" and the version code to the version name. */
    public boolean appendVersionCode = false;
}
