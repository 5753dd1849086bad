/*
 * Immutable holder for an error's type, code, retry count and message; only the code and message
 * have getters.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.response.FailureResponse;

/**
 * Holds an error's type, code, retry count and message.
 */
public final class ErrorInfo {
    private final FailureResponse failureResponse;
    private final int errorCode;
    private final int type;
    private final int retryCount;
    private final String message;

    public ErrorInfo(int type, int errorCode, int retryCount, String message) {
        this.type = type;
        // The only constructor always leaves failureResponse null.
        this.failureResponse = null;
        this.errorCode = errorCode;
        this.retryCount = retryCount;
        this.message = message;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getMessage() {
        return message;
    }
}
