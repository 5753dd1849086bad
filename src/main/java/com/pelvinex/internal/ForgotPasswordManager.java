/*
 * Runs the forgot-password flow. Three show methods put arguments in a bundle and open a fragment
 * on the host activity. Three network methods send JSON POST requests, and LostPasswordCallback,
 * VerifyTokenCallback and ResetPasswordCallback handle the replies. showResendConfirmation and
 * showForgotPassword read the current OTP user id, which LostPasswordCallback sets when
 * requestPasswordReset succeeds, so they see the right user only after that call succeeds. The
 * callbacks store an error string id here through setErrorMessage, and showForgotPasswordError
 * reads it back.
 */
package com.pelvinex.internal;

import android.os.Bundle;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.request.arm.CreateNewPasswordRequest;
import com.pelvinex.checkout.vco.request.arm.UserLostPasswordRequest;
import com.pelvinex.checkout.vco.response.arm.LoginResponse;
import com.pelvinex.checkout.vco.response.arm.UserLostPasswordResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

public final class ForgotPasswordManager extends BaseHelper {
    private static ForgotPasswordManager instance;
    /**
     * The last user id passed to a screen. Every show method except showForgotPasswordError
     * overwrites it.
     */
    private volatile String userId;
    /**
     * String resource id of the latest error a callback handled. It is 0 until first set and is
     * never cleared.
     */
    int errorMessage;

    public static ForgotPasswordManager getInstance() {
        if (instance == null) {
            instance = new ForgotPasswordManager();
        }
        return instance;
    }

    public final void showSignIn(String userId, boolean isSignInModel) {
        this.userId = userId;
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isSignInModel", isSignInModel);
        fragment.setArguments(bundle);
        // If there is no live activity, the fragment is built but never shown, and the call
        // returns silently.
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, true);
        }
    }

    public final void showResendConfirmation(boolean showResendConfirmation) {
        // Reads the user id saved by LostPasswordCallback.onSuccess. Before any successful reset
        // request, this is whatever id CheckoutFlowData already held.
        this.userId = CheckoutFlowData.getInstance().getCurrentOTPUserId();
        Bundle bundle = new Bundle();
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        bundle.putString("userId", this.userId);
        bundle.putBoolean("showResendConfirmation", showResendConfirmation);
        fragment.setArguments(bundle);
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, true);
        }
    }

    public final void showForgotPassword(boolean isForgotPassword) {
        this.userId = CheckoutFlowData.getInstance().getCurrentOTPUserId();
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForgotPassword", isForgotPassword);
        bundle.putString("userId", this.userId);
        fragment.setArguments(bundle);
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
    }

    public final void verifyToken(String userName, String activationToken) {
        VerifyTokenRequest verifyRequest = new VerifyTokenRequest();
        verifyRequest.setUserName(userName);
        verifyRequest.setActivationToken(activationToken);
        // The request context carries the FORGOT_PASSWORD flow and the profile API key. The Verify
        // sub-type separates this request from the Password sub-type used by requestPasswordReset.
        RequestContext requestContext = buildRequest(Flow.FORGOT_PASSWORD, CheckoutSession.getInstance().getProfile().getApiKey());
        requestContext.setEventSubType(EventSubType.Verify);
        verifyRequest.setContext(requestContext);
        // Sends the user name and activation token as JSON with the correlation and checkout-id
        // headers. The callback keeps the user name so that a SUCCESS reply can authenticate that
        // user.
        new Builder().setUrl("/consumer-api/v1/account/forgotPassword/verifyToken").setMethod(HttpMethod.POST).addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId()).addHeader("content-type", "application/json; charset=UTF-8").addHeader("Accept", "application/json").addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId()).addHeader("x-sdk-version", "5.5.0").setJsonBody(verifyRequest).setResponseType(LoginResponse.class).addExtra(1, "Forgot Password".toString()).addExtra(3, "true").addExtra(4, ErrorMessages.forgotPasswordAction).build().enqueue(new VerifyTokenCallback(this, userName));
    }

    public final void requestPasswordReset(String userName, boolean suppressNavigation) {
        UserLostPasswordRequest userLostPasswordRequest = new UserLostPasswordRequest();
        userLostPasswordRequest.setUserName(userName);
        // The checkout id is sent twice: as the body's session id and as the X-THMID header.
        userLostPasswordRequest.setSessionId(CheckoutSession.getInstance().getCheckoutId());
        RequestContext requestContext = buildRequest(Flow.FORGOT_PASSWORD, CheckoutSession.getInstance().getProfile().getApiKey());
        requestContext.setEventSubType(EventSubType.Password);
        userLostPasswordRequest.setContext(requestContext);
        // suppressNavigation is passed on to LostPasswordCallback. That callback still records the
        // user and posts its event, but it skips the navigator step.
        new Builder().setUrl("/consumer-api/v1/lostPassword").setMethod(HttpMethod.POST).addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId()).addHeader("content-type", "application/json; charset=UTF-8").addHeader("Accept", "application/json").addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId()).addHeader("x-sdk-version", "5.5.0").setJsonBody(userLostPasswordRequest).setResponseType(UserLostPasswordResponse.class).addExtra(3, "false").addExtra(4, ErrorMessages.lostPasswordAction).build().enqueue(new LostPasswordCallback(this, userName, suppressNavigation));
    }

    public final void showForgotPasswordError() {
        Bundle bundle = new Bundle();
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        bundle.putBoolean("isForgotPassword", true);
        // Carries the id stored by setErrorMessage. If no callback has set one, the bundle gets 0.
        bundle.putInt("errorMessage", this.errorMessage);
        fragment.setArguments(bundle);
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
    }

    public final void resetPassword(String userName, String newPassword) {
        CreateNewPasswordRequest createNewPasswordRequest = new CreateNewPasswordRequest();
        createNewPasswordRequest.setNewPassword(newPassword);
        // Only the new password goes in the body. The user name and password go to
        // ResetPasswordCallback, which saves them as the user's credentials when the reply status
        // is SUCCESS.
        new Builder().setUrl("/consumer-api/v1/account/ARMGUID/resetPassword").setMethod(HttpMethod.POST).addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId()).addHeader("content-type", "application/json; charset=UTF-8").addHeader("Accept", "application/json").addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId()).setJsonBody(createNewPasswordRequest).setResponseType(LoginResponse.class).addExtra(2, "Password Reset Action".toString()).addExtra(3, "true").addExtra(4, ErrorMessages.resetPasswordAction).build().enqueue(new ResetPasswordCallback(this, userName, newPassword));
    }

    public final void setErrorMessage(int errorMessage) {
        this.errorMessage = errorMessage;
    }
}
