package com.crittercism.core;

/**
 * A session lasts while the app is in the foreground.
 */
public final class SessionTracker {

    public static void start() {
        Agent.getInstance().startSession();
    }

    public static void stop(Agent agent) {
        agent.endSession();
    }
}
