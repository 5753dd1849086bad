package com.crittercism.core;

import java.util.concurrent.Executor;

/**
 * Which of the app load's send tasks run, and on what.
 */
public final class ApkChecksum {

    public final Guard taskFilter;
    public final Executor executor;

    public ApkChecksum(Guard taskFilter, Executor executor) {
        this.taskFilter = taskFilter;
        this.executor = executor;
    }
}
