package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.response.ErrorResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer to an HttpRequest: its status code, headers, the body read as the request's response
 * type, and on an error the error body.
 */
public class ApiResponse<T> {

    public enum ErrorType {
        SUCCESS, ERROR, NETWORK_TIMEOUT_ERROR
    }

    ErrorType status = ErrorType.SUCCESS;
    int statusCode;
    HttpRequest request;
    Map<String, List<String>> headers = new HashMap<>();
    T data;
    ResponseStatus responseStatus;
    ErrorResponse errorResponse;

    public final ErrorType getStatus() {
        return status;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final HttpRequest getRequest() {
        return request;
    }

    public final Map<String, List<String>> getHeaders() {
        return headers;
    }

    public final T getData() {
        return data;
    }

    public final ResponseStatus getResponseStatus2() {
        return responseStatus;
    }

    public final ErrorResponse getErrorResponse2() {
        return errorResponse;
    }
}
