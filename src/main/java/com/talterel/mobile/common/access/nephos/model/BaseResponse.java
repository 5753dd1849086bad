package com.talterel.mobile.common.access.nephos.model;

import java.util.List;

/**
 * Fields every response may carry when a call fails: a list of errors, or a single error text.
 */
public class BaseResponse {
    private List<ApiError> errors;
    private String error;

    public List<? extends ApiError> getErrors() {
        return errors;
    }

    public String getError() {
        return error;
    }
}
