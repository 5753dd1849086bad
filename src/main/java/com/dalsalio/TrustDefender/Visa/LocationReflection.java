/*
 * Resolves location classes, Criteria setters, Location getters and the Criteria and
 * LocationProvider constants by reflection once, at class load. Two predicates then tell callers
 * whether the full set needed for each feature was found. isCriteriaSupported covers configuring a
 * Criteria, and isLocationSupported covers reading fixes through a LocationListener. A false
 * result is the signal to skip that feature.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class LocationReflection {
  private static Class<?> criteriaClass        = ReflectionUtil.findClass("android.location.Criteria");
  private static Class<?> locationClass        = ReflectionUtil.findClass("android.location.Location");
  private static Class<?> locationProviderClass  = ReflectionUtil.findClass("android.location.LocationProvider");
  private static Class<?> locationListenerClass  = ReflectionUtil.findClass("android.location.LocationListener");
  /**
   * Each setter is looked up with its exact parameter type, int or boolean, as passed here.
   */
  private static Method setAccuracyMethod        = ReflectionUtil.findMethod(criteriaClass, "setAccuracy", int.class);
  private static Method setAltitudeRequiredMethod  = ReflectionUtil.findMethod(criteriaClass, "setAltitudeRequired", boolean.class);
  private static Method setBearingAccuracyMethod = ReflectionUtil.findMethod(criteriaClass, "setBearingAccuracy", int.class);
  private static Method setCostAllowedMethod     = ReflectionUtil.findMethod(criteriaClass, "setCostAllowed", boolean.class);
  private static Method setSpeedAccuracyMethod   = ReflectionUtil.findMethod(criteriaClass, "setSpeedAccuracy", int.class);
  private static Method setSpeedRequiredMethod   = ReflectionUtil.findMethod(criteriaClass, "setSpeedRequired", boolean.class);
  private static Method setVerticalAccuracyMethod = ReflectionUtil.findMethod(criteriaClass, "setVerticalAccuracy", int.class);
  private static Method setPowerRequirementMethod = ReflectionUtil.findMethod(criteriaClass, "setPowerRequirement", int.class);
  private static Method getTimeMethod             = ReflectionUtil.findMethod(locationClass, "getTime", new Class[0]);
  private static Method getProviderMethod        = ReflectionUtil.findMethod(locationClass, "getProvider", new Class[0]);
  private static Method getAccuracyMethod        = ReflectionUtil.findMethod(locationClass, "getAccuracy", new Class[0]);
  private static Method getLatitudeMethod        = ReflectionUtil.findMethod(locationClass, "getLatitude", new Class[0]);
  private static Method getLongitudeMethod       = ReflectionUtil.findMethod(locationClass, "getLongitude", new Class[0]);
  /**
   * This class checks only that these constants are present; their values are not read here.
   */
  private static Field noRequirementField        = ReflectionUtil.findField(criteriaClass, "NO_REQUIREMENT");
  private static Field powerLowField             = ReflectionUtil.findField(criteriaClass, "POWER_LOW");
  private static Field accuracyLowField          = ReflectionUtil.findField(criteriaClass, "ACCURACY_LOW");
  private static Field accuracyCoarseField       = ReflectionUtil.findField(criteriaClass, "ACCURACY_COARSE");
  /**
   * Provider status constants; isLocationSupported requires all three.
   */
  private static Field availableField            = ReflectionUtil.findField(locationProviderClass, "AVAILABLE");
  private static Field temporarilyUnavailableField = ReflectionUtil.findField(locationProviderClass, "TEMPORARILY_UNAVAILABLE");
  private static Field outOfServiceField           = ReflectionUtil.findField(locationProviderClass, "OUT_OF_SERVICE");

  /**
   * Returns true only when all eight Criteria setters and all four Criteria constants were found.
   * Any single missing handle makes the whole feature unsupported.
   */
  static boolean isCriteriaSupported() {
    return
        setAccuracyMethod != null &&
            setAltitudeRequiredMethod != null &&
            setBearingAccuracyMethod != null &&
            setCostAllowedMethod != null &&
            setSpeedAccuracyMethod != null &&
            setSpeedRequiredMethod != null &&
            setVerticalAccuracyMethod != null &&
            setPowerRequirementMethod != null &&
            noRequirementField != null &&
            powerLowField != null &&
            accuracyLowField != null &&
            accuracyCoarseField != null;
  }

  /**
   * Requires the LocationListener class, the time, provider, latitude and longitude getters, and
   * the three provider status constants. getAccuracyMethod and locationClass are not among the
   * checks, so true says nothing about them.
   */
  static boolean isLocationSupported() {
    return
        locationListenerClass != null &&
            getTimeMethod != null &&
            getProviderMethod != null &&
            getLatitudeMethod != null &&
            getLongitudeMethod != null &&
            availableField != null &&
            temporarilyUnavailableField != null &&
            outOfServiceField != null;
  }
}
