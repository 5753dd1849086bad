/*
 * Holds the Android API level numbers for release codenames from Froyo to Lollipop MR1 as
 * package-wide mutable statics. Each field starts at its level number. The static block then
 * probes android.os.Build$VERSION_CODES for the matching constant and, where it is found, writes
 * that same number. Other code compares the running SDK level against these fields, as
 * NetworkReflection does with apiHoneycombMr2.
 */
package com.dalsalio.TrustDefender.Visa;

final class ApiLevels {

  /**
   * The values follow Android's published API levels. For example, Honeycomb MR2 is 13, so a check
   * like sdkInt >= apiHoneycombMr2 passes on 13 and fails on 12.
   */
  static int apiFroyo = 8;
  static int apiGingerbread = 9;
  static int apiGingerbreadMr1 = 10;
  static int apiHoneycomb = 11;
  static int apiHoneycombMr1 = 12;
  static int apiHoneycombMr2 = 13;
  static int apiIceCreamSandwich = 14;
  static int apiIceCreamSandwichMr1 = 15;
  static int apiJellyBean = 16;
  static int apiJellyBeanMr1 = 17;
  static int apiJellyBeanMr2 = 18;
  static int apiKitKat = 19;
  static int apiKitKatWatch = 20;
  static int apiLollipop = 21;
  static int apiLollipopMr1 = 22;

  static {
    // Nested classes are looked up by binary name, with '$' joining VERSION_CODES to Build.
    Class<?> buildVersionCodesClass  = ReflectionUtil.findClass("android.os.Build$VERSION_CODES");
    if (ReflectionUtil.findField(buildVersionCodesClass, "FROYO") != null) {
      apiFroyo = 8;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "GINGERBREAD") != null) {
      apiGingerbread = 9;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "GINGERBREAD_MR1") != null) {
      apiGingerbreadMr1 = 10;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "HONEYCOMB") != null) {
      apiHoneycomb = 11;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "HONEYCOMB_MR1") != null) {
      apiHoneycombMr1 = 12;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "HONEYCOMB_MR2") != null) {
      apiHoneycombMr2 = 13;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "ICE_CREAM_SANDWICH") != null) {
      apiIceCreamSandwich = 14;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "ICE_CREAM_SANDWICH_MR1") != null) {
      apiIceCreamSandwichMr1 = 15;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "JELLY_BEAN") != null) {
      apiJellyBean = 16;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "JELLY_BEAN_MR1") != null) {
      apiJellyBeanMr1 = 17;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "JELLY_BEAN_MR2") != null) {
      apiJellyBeanMr2 = 18;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "KITKAT") != null) {
      apiKitKat = 19;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "KITKAT_WATCH") != null) {
      apiKitKatWatch = 20;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "LOLLIPOP") != null) {
      apiLollipop = 21;
    }
    if (ReflectionUtil.findField(buildVersionCodesClass, "LOLLIPOP_MR1") != null) {
      apiLollipopMr1 = 22;
    }
  }
}
