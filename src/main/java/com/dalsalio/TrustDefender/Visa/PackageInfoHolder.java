/*
 * Fetches a package's PackageInfo once, at construction, and keeps it in packageInfo. The field
 * stays null when the package-manager classes were not found, the package does not exist, access
 * is denied or another exception occurs. Only that last case is reported to ErrorReporter.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class PackageInfoHolder {
  final LogTag owner;
  PackageInfo packageInfo;

  PackageInfoHolder( LogTag owner, Context context, String packageName, int flags) {
    this.owner = owner;
    this.packageInfo = null;
    if ( PackageReflection.packageInfoClass != null && PackageReflection.packageManagerClass != null ) {
      try {
        PackageManager packageMgr = context.getPackageManager();
        packageInfo = packageMgr.getPackageInfo(packageName, flags);
      } catch (PackageManager.NameNotFoundException e) {
      } catch (SecurityException e) {
      } catch (Exception e) {
        e.getMessage();
        ErrorReporter.logUnexpected();
      }
    }
  }
}
