package com.pelvinex.internal;

/**
 * Receives the answer to a request on the main thread.
 */
public interface ResponseHandler2<T> {
    void onSuccess(ApiResponse<T> apiResponse);

    void onError(ApiResponse<T> apiResponse);
}
