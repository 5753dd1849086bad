package com.solvolia.nudetect;

/**
 * Told of a failure of the SDK's background work, such as the init request.
 */
public interface NdsErrorCallback {
    void errorHandler(Exception e);
}
