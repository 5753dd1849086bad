/*
 * Resolves WebView, its settings and client classes, JsResult and the plugin-state enum, along
 * with the methods and the constant that a WebView-based feature calls. All are resolved once, at
 * class load. isWebViewSupported combines them into one yes-or-no answer, and callers use false to
 * skip the feature. No methods are invoked here.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class WebViewReflection {
  private static Class<?> webViewClass        = ReflectionUtil.findClass("android.webkit.WebView");
  private static Class<?> webViewClientClass  = ReflectionUtil.findClass("android.webkit.WebViewClient");
  private static Class<?> webSettingsClass    = ReflectionUtil.findClass("android.webkit.WebSettings");

  /**
   * PluginState is an enum nested in WebSettings, hence the '$' in its name. Its ON constant is
   * fetched below as a field.
   */
  private static Class<?> pluginStateClass   = ReflectionUtil.findClass("android.webkit.WebSettings$PluginState");
  private static Class<?> webChromeClientClass  = ReflectionUtil.findClass("android.webkit.WebChromeClient");
  private static Class<?> jsResultClass        = ReflectionUtil.findClass("android.webkit.JsResult");
  private static Method confirmMethod         = ReflectionUtil.findMethod(jsResultClass, "confirm", new Class[0]);

  private static Method destroyMethod         = ReflectionUtil.findMethod(webViewClass, "destroy", new Class[0]);
  private static Method loadUrlMethod         = ReflectionUtil.findMethod(webViewClass, "loadUrl", String.class);
  private static Method loadDataMethod        = ReflectionUtil.findMethod(webViewClass, "loadData", String.class, String.class, String.class );
  private static Method getSettingsMethod     = ReflectionUtil.findMethod(webViewClass, "getSettings", new Class[0]);
  /**
   * The two client setters are looked up with the client classes as parameter types. They
   * therefore depend on the WebViewClient and WebChromeClient lookups above.
   */
  private static Method setWebViewClientMethod = ReflectionUtil.findMethod(webViewClass, "setWebViewClient", webViewClientClass);
  private static Method setWebChromeClientMethod = ReflectionUtil.findMethod(webViewClass, "setWebChromeClient", webChromeClientClass);

  private static Method getUserAgentStringMethod = ReflectionUtil.findMethod(webSettingsClass, "getUserAgentString", new Class[0]);
  private static Method setJavaScriptEnabledMethod = ReflectionUtil.findMethod(webSettingsClass, "setJavaScriptEnabled", boolean.class);
  private static Field  pluginStateOnField        = ReflectionUtil.findField(pluginStateClass, "ON");

  /**
   * All twelve handles must be present. webViewClass, webSettingsClass, pluginStateClass and
   * jsResultClass are checked only through the members resolved from them.
   */
  static boolean isWebViewSupported() {
    return
        webViewClientClass != null &&
            webChromeClientClass != null &&
            confirmMethod != null &&
            destroyMethod != null &&
            loadUrlMethod != null &&
            loadDataMethod != null &&
            getSettingsMethod != null &&
            setWebViewClientMethod != null &&
            setWebChromeClientMethod != null &&
            getUserAgentStringMethod != null &&
            setJavaScriptEnabledMethod != null &&
            pluginStateOnField != null;
  }

}
