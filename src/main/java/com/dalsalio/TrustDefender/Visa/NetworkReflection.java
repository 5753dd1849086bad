/*
 * Resolves connectivity and Wi-Fi classes, methods and constants by reflection once, at class
 * load. It then offers four predicates, one per feature: active-network queries,
 * connectivity-change broadcasts, Wi-Fi state-change broadcasts and Wi-Fi connection info. Each
 * predicate is a conjunction of null checks over the handles its feature needs.
 * isConnectivityChangeSupported also compares VersionInfo.sdkInt against ApiLevels. Callers use a
 * false result to skip the feature.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class NetworkReflection {
  private static Class<?> connectivityManagerClass = ReflectionUtil.findClass("android.net.ConnectivityManager");
  private static Class<?> networkInfoClass  = ReflectionUtil.findClass("android.net.NetworkInfo");
  private static Class<?> wifiInfoClass   = ReflectionUtil.findClass("android.net.wifi.WifiInfo");
  private static Class<?> wifiManagerClass  = ReflectionUtil.findClass("android.net.wifi.WifiManager");

  /**
   * The state enum is nested in NetworkInfo, so it is named with '$'. Its CONNECTED constant is
   * resolved below as a field.
   */
  private static Class<?> networkStateClass = ReflectionUtil.findClass("android.net.NetworkInfo$State");

  private static Method getActiveNetworkInfoMethod = ReflectionUtil.findMethod(connectivityManagerClass, "getActiveNetworkInfo", new Class[0]);
  private static Method getStateMethod         = ReflectionUtil.findMethod(networkInfoClass, "getState", new Class[0]);
  private static Method getTypeMethod          = ReflectionUtil.findMethod(networkInfoClass, "getType", new Class[0]);
  private static Method getExtraInfoMethod     = ReflectionUtil.findMethod(networkInfoClass, "getExtraInfo", new Class[0]);
  private static Method getBssidMethod         = ReflectionUtil.findMethod(wifiInfoClass, "getBSSID", new Class[0]);
  private static Method getSsidMethod          = ReflectionUtil.findMethod(wifiInfoClass, "getSSID", new Class[0]);
  private static Method getRssiMethod          = ReflectionUtil.findMethod(wifiInfoClass, "getRssi", new Class[0]);
  private static Method getConnectionInfoMethod = ReflectionUtil.findMethod(wifiManagerClass, "getConnectionInfo", new Class[0]);
  private static Method isConnectedOrConnectingMethod    = ReflectionUtil.findMethod(networkInfoClass, "isConnectedOrConnecting", new Class[0]);
  /**
   * CONNECTIVITY_ACTION and NETWORK_STATE_CHANGED_ACTION are broadcast action names; only their
   * presence is tested here.
   */
  private static Field  connectivityActionField  = ReflectionUtil.findField(connectivityManagerClass, "CONNECTIVITY_ACTION");
  private static Field  typeMobileField          = ReflectionUtil.findField(connectivityManagerClass, "TYPE_MOBILE");
  private static Field  typeWifiField            = ReflectionUtil.findField(connectivityManagerClass, "TYPE_WIFI");
  private static Field  typeBluetoothField       = ReflectionUtil.findField(connectivityManagerClass, "TYPE_BLUETOOTH");
  private static Field  typeEthernetField        = ReflectionUtil.findField(connectivityManagerClass, "TYPE_ETHERNET");
  private static Field  networkStateChangedActionField = ReflectionUtil.findField(wifiManagerClass, "NETWORK_STATE_CHANGED_ACTION");
  private static Field  connectedField                  = ReflectionUtil.findField(networkStateClass, "CONNECTED");

  static boolean isActiveNetworkSupported() {
    return
        getActiveNetworkInfoMethod != null &&
            isConnectedOrConnectingMethod != null;
  }

  static boolean isConnectivityChangeSupported() {
    boolean supported =
        connectivityActionField != null &&
            connectedField != null &&
            getStateMethod != null &&
            getExtraInfoMethod != null &&
            getTypeMethod != null &&
            typeMobileField != null &&
            typeWifiField != null;

    // From Honeycomb MR2 on, the ethernet and bluetooth types are required as well
    if (VersionInfo.sdkInt >= ApiLevels.apiHoneycombMr2) {
      // For example, with sdkInt 12 a device lacking TYPE_ETHERNET still passes. With sdkInt 13
      // the same device fails, because apiHoneycombMr2 is 13.
      supported = supported && typeEthernetField != null &&
              typeBluetoothField != null;
    }

    return supported;
  }

  /**
   * Unlike the connectivity check, this one needs no network type constants and no getType. It
   * does need the BSSID, SSID and RSSI getters.
   */
  static boolean isWifiStateSupported() {
    return
        networkStateChangedActionField != null &&
            connectedField != null &&
            getBssidMethod != null &&
            getSsidMethod != null &&
            getRssiMethod != null &&
            getStateMethod != null &&
            getExtraInfoMethod != null;
  }

  /**
   * Covers reading WifiInfo through WifiManager.getConnectionInfo. wifiManagerClass and
   * wifiInfoClass are not checked themselves, only the methods resolved from them.
   */
  static boolean isWifiInfoSupported() {
    return
        getConnectionInfoMethod != null &&
            getBssidMethod != null &&
            getSsidMethod != null &&
            getRssiMethod != null;
  }
}
