/*
 * Handles the Nephos back end's reply to a password reset from ResetPasswordFragment. Success
 * works like the channel callback: it replaces the note with a confirmation and hides the e-mail
 * field and the button. Failure always shows the same local forgot-password text, never the
 * server's, while the Retrofit message still goes to Tracker.
 */
package app.staples.mobile.cfa.account;

import android.view.View;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NephosResetCallback implements Callback {
    final ResetPasswordFragment fragment;

    NephosResetCallback(ResetPasswordFragment resetpasswordfragment) {
        fragment = resetpasswordfragment;
    }

    @Override
    public final void success(Object result, Response response) {
        fragment.activity.hideProgressIndicator();
        fragment.noteView.setText(fragment.activity.getResources().getString(R.string.password_reset_confirm));
        fragment.emailField.setVisibility(View.GONE);
        fragment.resetButton.setVisibility(View.GONE);
        Tracker.getInstance().trackActionForResetPassword(true, "");
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        fragment.activity.hideProgressIndicator();
        // No server detail is inspected here; every failure gets this one message.
        String errorMessage = fragment.activity.getResources().getString(R.string.forgot_password_error);
        fragment.activity.showErrorDialog(errorMessage, false);
        String retrofitMessage = error.getMessage();
        Tracker.getInstance().trackActionForResetPassword(false, retrofitMessage);
    }
}
