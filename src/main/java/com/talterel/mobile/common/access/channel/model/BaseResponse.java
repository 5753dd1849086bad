package com.talterel.mobile.common.access.channel.model;

import java.util.List;

/**
 * The common error fields, with the errors read as this package's ApiError.
 */
public class BaseResponse extends com.talterel.mobile.common.access.nephos.model.BaseResponse {
    private List<ApiError> errors;
    private String errorMessage;

    @Override
    public List<ApiError> getErrors() {
        return errors;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
