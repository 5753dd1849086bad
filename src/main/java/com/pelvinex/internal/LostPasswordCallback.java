/*
 * Handles the reply to the lost-password request. On success it records the user and moves on. On
 * failure it reports the error and, for two specific status codes, stores the error on
 * ForgotPasswordManager and routes onward.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.response.arm.UserLostPasswordResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

final class LostPasswordCallback extends ResponseHandler<UserLostPasswordResponse> {
    private ForgotPasswordManager manager;
    private String userName;
    private boolean suppressNavigation;

    LostPasswordCallback(ForgotPasswordManager manager, String userName, boolean suppressNavigation) {
        this.manager = manager;
        this.userName = userName;
        this.suppressNavigation = suppressNavigation;
    }

    @Override
    public final void onSuccess(ApiResponse<UserLostPasswordResponse> apiResponse) {
        super.onSuccess(apiResponse);
        // showResendConfirmation and showForgotPassword read this id back when they build their
        // screens.
        CheckoutFlowData.getInstance().setCurrentOTPUserId(this.userName);
        EventBus.getInstance().notifyObservers(new EventMessage(49, ErrorMessages.getErrorStringId(apiResponse)));
        if (this.suppressNavigation) {
            return;
        }
        Navigator.getInstance().handleEvent(14);
    }

    @Override
    public final void onError(ApiResponse<UserLostPasswordResponse> apiResponse) {
        super.onError(apiResponse);
        ResponseStatus status = apiResponse.getResponseStatus2();
        EventBus.getInstance().notifyObservers(new EventMessage(28, ErrorMessages.getErrorStringId(apiResponse)));
        // A missing status or any other code stops after the broadcast. For example, VMG-00201
        // stores the error id on the manager and fires event 23, while VMG-00218 only broadcasts.
        if (status == null || !(status.getCode().equals("VMG-00299") || status.getCode().equals("VMG-00201"))) {
            return;
        }
        ForgotPasswordManager forgotPasswordManager = this.manager;
        forgotPasswordManager.setErrorMessage(ErrorMessages.getErrorStringId(apiResponse));
        Navigator.getInstance().handleEvent(23);
    }
}
