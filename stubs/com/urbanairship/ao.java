/*
 * Stand-in for the Urban Airship push SDK's entry point under the short name the code uses
 * (com.urbanairship.ao; no registry serves the SDK): a plain stand-in holding the push manager
 * whose notification settings the app sets. No push arrives here.
 */
package com.urbanairship;

import com.urbanairship.push.c.h;

public class ao {

    private static final ao shared = new ao();

    /** The push manager. */
    public final PushManager bXa = new PushManager();

    /** The shared instance. */
    public static ao rM() {
        return shared;
    }

    public static class PushManager {
        /** How notifications are made. */
        public final h ccM = new h();
    }
}
