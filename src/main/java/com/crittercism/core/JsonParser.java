package com.crittercism.core;

/**
 * Makes the JSON requests sent to the report server.
 */
public final class JsonParser implements RequestFactory {

    @Override
    public final HttpRequest create(DeviceProfile profile) {
        return new HttpRequest(profile);
    }
}
