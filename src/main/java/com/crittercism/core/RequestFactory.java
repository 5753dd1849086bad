/*
 * Builds an HTTP request from a device profile; one method.
 */
package com.crittercism.core;

public interface RequestFactory {

    public HttpRequest create(DeviceProfile profile);
}
