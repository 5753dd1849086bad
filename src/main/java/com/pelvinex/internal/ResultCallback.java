package com.pelvinex.internal;

/**
 * Sees every response of a client before its request's handler does.
 */
public interface ResultCallback {
    void onResponse(ApiResponse apiResponse);
}
