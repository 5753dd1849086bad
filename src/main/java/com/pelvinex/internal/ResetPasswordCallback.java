/*
 * Handles the reset-password reply. On a SUCCESS status it saves the new credentials, navigates
 * and tracks the event; errors are only broadcast.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.response.arm.LoginResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

final class ResetPasswordCallback extends ResponseHandler<LoginResponse> {
    private ForgotPasswordManager manager;
    private String userName;
    private String password;

    ResetPasswordCallback(ForgotPasswordManager manager, String userName, String password) {
        this.manager = manager;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public final void onSuccess(ApiResponse<LoginResponse> apiResponse) {
        super.onSuccess(apiResponse);
        // This is set before the status is checked, so it is true even when the reply status is
        // not SUCCESS.
        CheckoutFlowData.getInstance().setPasswordChanged(true);
        LoginResponse data = apiResponse.getData();
        switch (data.getStatus()) {
            case SUCCESS:
                CheckoutFlowData.getInstance().getVmeUser().setUserName(this.userName);
                // Stores the user name and new password kept from resetPassword, not values taken
                // from the reply body.
                CheckoutFlowData.getInstance().setUserData(new Credentials(this.userName, this.password));
                Navigator.getInstance().handleEvent(4);
                Analytics2.init();
                Analytics2.track(44, AddressFormatter.formatUserId(this.userName));
                return;
            default:
                // Any other status returns with no navigation and no event.
                return;
        }
    }

    @Override
    public final void onError(ApiResponse<LoginResponse> apiResponse) {
        super.onError(apiResponse);
        EventBus.getInstance().notifyObservers(new EventMessage(29, ErrorMessages.getErrorStringId(apiResponse)));
    }
}
