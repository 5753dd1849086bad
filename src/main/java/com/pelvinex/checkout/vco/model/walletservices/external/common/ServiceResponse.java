package com.pelvinex.checkout.vco.model.walletservices.external.common;

import com.pelvinex.checkout.vco.response.ErrorResponse;

/**
 * Model used to give information on HTTP error response.
 * 
 */
public class ServiceResponse {
    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Response status.
     */
    private ResponseStatus responseStatus;

    /**
     * @return the responseStatus
     */
    public ResponseStatus getResponseStatus() {
        // These accessors are not final, unlike most in this package, so subclasses may override
        // them.
        return responseStatus;
    }

    /**
     * @param responseStatus
     *            the responseStatus to set
     */
    public void setResponseStatus(final ResponseStatus responseStatus) {
        // Set independently of errorResponse; neither value is derived from the other.
        this.responseStatus = responseStatus;
    }

    /**
     * @return the errorResponse
     */
    public ErrorResponse getErrorResponse() {
        // May be null even when responseStatus is set, and the reverse also holds.
        return errorResponse;
    }

    /**
     * @param errorResponse
     *            the errorResponse to set
     */
    public void setErrorResponse(final ErrorResponse errorResponse) {
        // Stores the reference as given.
        this.errorResponse = errorResponse;
    }

    /**
     * Error response.
     */
    private ErrorResponse errorResponse;

}
