package com.talterel.mobile.common.access.easyopen.model;

/**
 * The error of one failed call, read from this api's responses.
 */
public class ApiError extends com.talterel.mobile.common.access.nephos.model.ApiError {

    public ApiError() {
    }

    public ApiError(String message) {
        super(message);
    }
}
