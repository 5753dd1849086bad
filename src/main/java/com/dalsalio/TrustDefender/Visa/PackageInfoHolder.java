package com.dalsalio.TrustDefender.Visa;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * packageInfo stays null if either reflection class is missing, the package is not found, or the
 * lookup throws. No exception leaves the constructor.
 */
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
        String tag = LogTag.tag;
      } catch (SecurityException e) {
        String tag = LogTag.tag;
      } catch (Exception e) {
        String tag = LogTag.tag;
        e.getMessage();
        ErrorReporter.rn();
      }
    }
  }
}
