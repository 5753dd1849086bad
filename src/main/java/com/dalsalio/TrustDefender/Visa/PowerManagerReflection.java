/*
 * Resolves PowerManager and its screen-state methods once, at class load. The support check needs
 * only the class and isScreenOn, so isInteractiveMethod does not affect its result.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Method;

final class PowerManagerReflection {
  private static Class<?> powerManagerClass  = ReflectionUtil.findClass("android.os.PowerManager");

  private static Method isInteractiveMethod = ReflectionUtil.findMethod(powerManagerClass, "isInteractive", new Class[0]);
  private static Method isScreenOnMethod = ReflectionUtil.findMethod(powerManagerClass, "isScreenOn", new Class[0]);

  static boolean isPowerManagerSupported() {
    return
        powerManagerClass != null &&
            isScreenOnMethod != null;
  }
}
