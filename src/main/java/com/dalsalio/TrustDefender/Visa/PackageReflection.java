/*
 * Shares package-manager class, method and field handles with the rest of the package, which tests
 * them against null before use. The handles are resolved once, at class load. The class also holds
 * two flag values for PackageManager queries.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class PackageReflection {
  static Class<?> packageManagerClass = ReflectionUtil.findClass("android.content.pm.PackageManager");
  static Class<?> packageInfoClass  = ReflectionUtil.findClass("android.content.pm.PackageInfo");
  static Method checkPermissionMethod = ReflectionUtil.findMethod(packageManagerClass, "checkPermission", String.class, String.class);

  static Field versionCodeField = ReflectionUtil.findField(packageInfoClass, "versionCode");
  static Field versionNameField = ReflectionUtil.findField(packageInfoClass, "versionName");

  static Class<?> applicationInfoClass = ReflectionUtil.findClass("android.content.pm.ApplicationInfo");
  static Class<?> packageItemInfoClass = ReflectionUtil.findClass("android.content.pm.PackageItemInfo");
  static final int flagsBasic     = 1;
  /**
   * 0x80 is the value of PackageManager.GET_META_DATA.
   */
  static final int flagMetaData   = 0x00000080;
}
