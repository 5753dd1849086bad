package com.dalsalio.TrustDefender.Visa;

/**
 * What a caller hands in to hear back from the library; CompletionCallback is the one for a profiling
 * request.
 */
public interface BaseCallback {
}
