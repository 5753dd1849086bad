package com.pelvinex.checkout.vco.response;

import java.util.List;

/**
 * Error body of a failed service call: an HTTP-like status, a message and the failing fields.
 */
public class ErrorResponse {

    public int status;
    private String message;
    private String reason;
    private List<ErrorResponseDetail> details;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public List<ErrorResponseDetail> getDetails() {
        return details;
    }

    /**
     * One failing field: where (location) and why (reason, message).
     */
    public static class ErrorResponseDetail {
        public String location;
        public String reason;
        public String message;
    }
}
