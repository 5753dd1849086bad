/*
 * Handles the reply to the activation-token check. A SUCCESS status resets the session and marks
 * the user as authenticated. Anything else is reported through the event bus or routed by its
 * status code.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.response.arm.LoginResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

final class VerifyTokenCallback extends ResponseHandler<LoginResponse> {
    private ForgotPasswordManager manager;
    private String userName;

    VerifyTokenCallback(ForgotPasswordManager manager, String userName) {
        this.manager = manager;
        this.userName = userName;
    }

    @Override
    public final void onSuccess(ApiResponse<LoginResponse> apiResponse) {
        super.onSuccess(apiResponse);
        LoginResponse data = apiResponse.getData();
        // A null body, a null status or any status other than SUCCESS posts the generic error with
        // the code UNKNOWN.
        if (data == null || data.getStatus() == null || data.getStatus() != LoginResponse.Status.SUCCESS) {
            EventBus.getInstance().notifyObservers(new EventMessage(4, new ErrorInfo(R.string.vco_common_error_generic, 0, 0, "UNKNOWN")));
            return;
        }
        // The session is cleared before navigating and before onAuthenticated records this user
        // name.
        CheckoutSession.getInstance().clearSession();
        Navigator.getInstance().handleEvent(4);
        CheckoutSession.getInstance().onAuthenticated(this.userName);
    }

    @Override
    public final void onError(ApiResponse<LoginResponse> apiResponse) {
        super.onError(apiResponse);
        ResponseStatus status = apiResponse.getResponseStatus2();
        // The isEmpty check guards each comparison, so a status with a null or empty code falls
        // through to the generic broadcast.
        if (status != null && !TextUtils.isEmpty(status.getCode()) && status.getCode().equals("VMG-00218")) {
            Navigator.getInstance().handleEvent(15);
        } else if (status != null && !TextUtils.isEmpty(status.getCode()) && status.getCode().equals("VMG-00299")) {
            ForgotPasswordManager forgotPasswordManager = this.manager;
            forgotPasswordManager.setErrorMessage(ErrorMessages.getErrorStringId(apiResponse));
            Navigator.getInstance().handleEvent(23);
        } else {
            // Only this fallback branch broadcasts; the two code-specific branches navigate
            // without posting an event.
            EventBus.getInstance().notifyObservers(new EventMessage(27, ErrorMessages.getErrorStringId(apiResponse)));
        }
    }
}
