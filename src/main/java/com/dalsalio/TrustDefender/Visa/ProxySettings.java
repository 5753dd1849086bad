/*
 * Resolves an HTTP proxy host and port once, at construction. It reads the http.proxyHost and
 * http.proxyPort system properties first. If either is missing, it asks android.net.Proxy for the
 * default host and port, through methods looked up once by reflection in the static block.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Method;

class ProxySettings extends ReflectionBase {
    private static final String TAG = ErrorReporter.getTag(ProxySettings.class);
    private static final Method defaultHostMethod;
    private static final Method defaultPortMethod;
    String proxyHost = null;
    int proxyPort = 0;

    static {
        Class proxyClass = findClass("android.net.Proxy");
        defaultHostMethod = findMethod(proxyClass, "getDefaultHost", new Class[0]);
        defaultPortMethod = findMethod(proxyClass, "getDefaultPort", new Class[0]);
    }

    ProxySettings() {
        String hostProperty = System.getProperty("http.proxyHost");
        if (hostProperty != null && !hostProperty.isEmpty()) {
            this.proxyHost = hostProperty;
        }
        String portProperty = System.getProperty("http.proxyPort");
        if (portProperty != null && !portProperty.isEmpty()) {
            try {
                // A non-numeric port such as "abc" leaves proxyPort at 0, which then triggers the
                // fallback below.
                this.proxyPort = Integer.parseInt(portProperty);
            } catch (NumberFormatException e) {
            }
        }
        // Fall back to the Android default proxy when the system properties are incomplete.
        if (this.proxyHost == null || this.proxyPort == 0) {
            // The fallback overwrites both fields whenever it returns non-null, even a host or
            // port already taken from the properties.
            Integer port = (Integer) invoke(null, defaultPortMethod);
            if (port != null) {
                this.proxyPort = port.intValue();
            }
            String host = (String) invoke(null, defaultHostMethod);
            if (host != null) {
                this.proxyHost = host;
            }
        }
    }
}
