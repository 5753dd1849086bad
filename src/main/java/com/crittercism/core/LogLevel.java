package com.crittercism.core;

public enum LogLevel {
    Error, Warning, Info, Debug;

    /**
     * A message of the given level is shown at this level when it is not more detailed.
     */
    public final boolean isEnabled(LogLevel level) {
        return level.ordinal() <= ordinal();
    }
}
