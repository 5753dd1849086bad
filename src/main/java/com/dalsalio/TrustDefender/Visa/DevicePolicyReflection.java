/*
 * Resolves DevicePolicyManager.getStorageEncryptionStatus once at class load and exposes the
 * Method package-wide, for package code to check against null before use.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Method;

final class DevicePolicyReflection {
  private static Class<?> devicePolicyManagerClass  = ReflectionUtil.findClass("android.app.admin.DevicePolicyManager");
  static Method storageEncryptionStatusMethod = ReflectionUtil.findMethod(DevicePolicyReflection.devicePolicyManagerClass, "getStorageEncryptionStatus", new Class[0]);
}
