package com.crittercism.core;

/**
 * Holds back what would be sent while the user has opted out of reporting.
 */
public final class Guard {

    private final OptOutManager optOutManager;

    public Guard(OptOutManager optOutManager) {
        this.optOutManager = optOutManager;
    }

    public final boolean isBlocking() {
        return optOutManager.isOptedOut();
    }

    public final boolean rejects(Runnable task) {
        return isBlocking();
    }
}
