/*
 * Exposes the SystemClock uptime and elapsed-realtime clocks. SystemClock is called directly only
 * when reflection found the matching method at class load; otherwise 0 is returned.
 */
package com.dalsalio.TrustDefender.Visa;

import android.os.SystemClock;

import java.lang.reflect.Method;

final class ClockReflection {
  private static Class<?> systemClockClass = ReflectionUtil.findClass("android.os.SystemClock");
  private static Method uptimeMillisMethod = ReflectionUtil.findMethod(systemClockClass, "uptimeMillis", new Class[0]);
  private static Method elapsedRealtimeMethod = ReflectionUtil.findMethod(systemClockClass, "elapsedRealtime", new Class[0]);

  static long uptimeMillis() {
    return uptimeMillisMethod != null ? SystemClock.uptimeMillis() : 0L;
  }

  static long elapsedRealtime() {
    // A 0 from either method means that clock was not available.
    return elapsedRealtimeMethod != null ? SystemClock.elapsedRealtime() : 0L;
  }
}
