package com.pelvinex.internal;

import com.pelvinex.checkout.vco.response.SdkVersionResponse;

/**
 * @class SdkVersionCallback: This class handles the response of the sdk version check.
 **/
final class SdkVersionCallback extends ResponseHandler<SdkVersionResponse> {

    private VisaCheckoutManager owner;

    /**
     * The owner is the manager that issued the request. After a reset, calls on it have no effect.
     */
    SdkVersionCallback(VisaCheckoutManager owner) {
        this.owner = owner;
    }

    /**
     * The success handler is called with an ApiResponse object and Analyzes the returned data
     */
    @Override
    public final void onSuccess(final ApiResponse<SdkVersionResponse> response) {
        super.onSuccess(response);
        final SdkVersionResponse sdkResponse = response.getData();
        new StringBuilder(">onSuccess: doSdkVersionsSupportedCall ").append(response.getStatus());

        if (sdkResponse != null && sdkResponse.getAndroid() != null && sdkResponse.getAndroid().getVersions() != null && !sdkResponse.getAndroid().getVersions().isEmpty() && sdkResponse.getAndroid().getVersions().contains("5.5.0")) {
            owner.setCheckResult(2, true);
        } else {
            VisaCheckoutManager.sendSdkEvent(true);
            owner.setCheckResult(2, false);
        }
    }

     /**
     *  The error handler is called with and ApiResponse object holding the error details.
     */
    @Override
    public final void onError(final ApiResponse<SdkVersionResponse> response) {
        super.onError(response);
        // A failed version request does not block initialization, because check 2 is recorded as
        // passed.
        owner.setCheckResult(2, true);
    }
}
