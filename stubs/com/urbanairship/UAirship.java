/*
 * Stand-in for the Urban Airship push SDK's entry point (no registry serves the SDK): a plain
 * stand-in holding the push manager whose notification factory the app sets up. No push arrives here.
 */
package com.urbanairship;

import com.urbanairship.push.PushManager;

public class UAirship {

    private static final UAirship shared = new UAirship();

    private final PushManager pushManager = new PushManager();

    /** The shared instance. */
    public static UAirship shared() {
        return shared;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
