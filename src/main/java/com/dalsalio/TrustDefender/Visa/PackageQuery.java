/*
 * Wraps the context's PackageManager for permission checks, installed-package tests and listing
 * app install paths. The constructor fetches the manager once. Each method then re-checks the
 * reflection handles and the manager. When anything is missing or throws, it falls back to a fixed
 * default: false, or a list holding only the two system directories.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

final class PackageQuery {
    final LogTag owner;
    private PackageManager packageManager;

    PackageQuery( LogTag owner, Context context ) {
        this.owner = owner;
        this.packageManager = null;

        if ( PackageReflection.packageManagerClass != null ) {
            try {
                this.packageManager = context.getPackageManager();
            } catch ( SecurityException e ) {
            } catch ( Exception e ) {
                e.getMessage();
                ErrorReporter.logUnexpected();
            }
        }
    }

    /**
     * Unexpected exceptions are reported through ErrorReporter but still yield false, so callers
     * cannot tell a denied permission from a failed check.
     */
    final boolean hasPermission( String permissionName, String packageName ){
        boolean hasPermission = false;

        if ( PackageReflection.checkPermissionMethod != null && packageManager != null ) {
            try {
                hasPermission = this.packageManager.checkPermission(permissionName, packageName) == PackageManager.PERMISSION_GRANTED;
            } catch (SecurityException e) {
            } catch (Exception e) {
                e.getMessage();
                ErrorReporter.logUnexpected();
            }
        }

        return hasPermission;
    }

    final boolean isPackageInstalled( String packageName, int flags ) {

        if ( PackageReflection.packageManagerClass != null &&
                PackageReflection.packageInfoClass != null &&
                packageManager != null ) {
            // The package counts as installed if getPackageInfo returns without throwing; the
            // returned info is discarded.
            try {
                this.packageManager.getPackageInfo(packageName, flags );
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            } catch (SecurityException e) {
            } catch (Exception e) {
                e.getMessage();
                ErrorReporter.logUnexpected();
            }
        }

        return false;
    }

    final ArrayList<String> getNonSystemAppPaths() {
        ArrayList<String> toScan = new ArrayList<>();
        if (PackageReflection.packageManagerClass != null &&
                PackageReflection.applicationInfoClass != null &&
                packageManager != null) {
            try {
                List<ApplicationInfo> apps =
                        packageManager.getInstalledApplications(0);
                // Apps are filtered by sourceDir prefix. For example, /data/app/x/base.apk is
                // kept, while /system/app/Foo/Foo.apk and /system/priv-app/Bar/Bar.apk are
                // skipped. The result is [/data/app/x/base.apk, /system/app, /system/priv-app]
                // after the two appends below.
                for (ApplicationInfo app : apps) {
                    if (!app.sourceDir.startsWith("/system/app") &&
                            !app.sourceDir.startsWith("/system/priv-app") ) {
                        toScan.add(app.sourceDir);
                    }
                }
            } catch (SecurityException e) {
            } catch (Exception e) {
                e.getMessage();
                ErrorReporter.logUnexpected();
            }
        }
        // Both system directories are appended in every case. This holds even when the manager is
        // missing or an exception cut the loop short, and any paths gathered before that exception
        // are kept.
        toScan.add("/system/app");
        toScan.add("/system/priv-app");

        return toScan;
    }
}
