/*
 * Holds the SharedPreferences getter handles and the Editor putter and apply handles, resolved
 * once at class load. Package code such as PreferencesStore tests them against null before calling
 * the real methods.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Method;

final class SharedPreferencesReflection {
  static Class<?> sharedPreferencesClass = ReflectionUtil.findClass("android.content.SharedPreferences");
  static Class<?> editorClass      = ReflectionUtil.findClass("android.content.SharedPreferences$Editor");

  /**
   * Parameter types are given as primitives, for example long.class for getLong, as they are
   * declared by SharedPreferences.
   */
  static Method getIntMethod = ReflectionUtil.findMethod(sharedPreferencesClass, "getInt", String.class, int.class);
  static Method getLongMethod = ReflectionUtil.findMethod(sharedPreferencesClass, "getLong", String.class, long.class);
  static Method getStringMethod = ReflectionUtil.findMethod(sharedPreferencesClass, "getString", String.class, String.class);
  static Method putIntMethod  = ReflectionUtil.findMethod(editorClass, "putInt", String.class, int.class);
  static Method putLongMethod = ReflectionUtil.findMethod(editorClass, "putLong", String.class, long.class);
  static Method putStringMethod = ReflectionUtil.findMethod(editorClass, "putString", String.class, String.class);
  static Method applyMethod = ReflectionUtil.findMethod(editorClass, "apply", new Class[0]);
}
