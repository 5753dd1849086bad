package com.solvolia.nudetect;

public class NuDetectException extends Exception {
    private final NuDetectStatusCode mStatusCode;

    public NuDetectException(NuDetectStatusCode statusCode, Exception cause) {
        super(statusCode.toString(), cause);
        mStatusCode = statusCode;
    }

    public NuDetectStatusCode getStatusCode() {
        return mStatusCode;
    }

    public enum NuDetectStatusCode {
        /** The init request failed or its answer could not be read. */
        ACK_FAILED,
        /** The init request timed out. */
        ACK_TIMEOUT
    }
}
