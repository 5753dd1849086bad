/*
 * A Resettable for resending a verification code. onStop clears the resend button's label, and
 * onStart asks ForgotPasswordManager or LoginManager for a new code for the fragment's userId,
 * depending on its isForgotPassword flag.
 */
package com.pelvinex.internal;

final class ResendCodeCallback implements Resettable {
    private ResendCodeClickListener clickListener;

    ResendCodeCallback(ResendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onStop() {
        clickListener.fragment.resendButton.setText("");
    }

    @Override
    public final void onStart() {
        if (clickListener.fragment.isForgotPassword) {
            ForgotPasswordManager.getInstance().requestPasswordReset(clickListener.fragment.userId, false);
        } else {
            LoginManager.getInstance().requestOtpChallenge(false, clickListener.fragment.userId);
        }
    }

}
