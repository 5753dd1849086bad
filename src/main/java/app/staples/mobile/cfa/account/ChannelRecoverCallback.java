/*
 * Handles the reply to a channel back-end password recovery request started by
 * ResetPasswordFragment, reaching straight into the fragment's activity and views. On success it
 * swaps the note for a confirmation and hides the input, so the form cannot be sent again. On
 * failure it chooses between a local message and the server's wording. Both outcomes hide the
 * progress indicator and report the result to Tracker.
 */
package app.staples.mobile.cfa.account;

import android.view.View;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.analytics.Tracker;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChannelRecoverCallback implements Callback {
    final ResetPasswordFragment fragment;

    ChannelRecoverCallback(ResetPasswordFragment resetpasswordfragment) {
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
        // A substring test against a string resource: when the server message contains it, the
        // localized forgot-password text replaces the raw server wording.
        if (ApiError.getErrorMessage(error).contains(fragment.activity.getResources().getString(R.string.forgot_password_error_criteria))) {
            String errorMessage = fragment.activity.getResources().getString(R.string.forgot_password_error);
            fragment.activity.showErrorDialog(errorMessage, false);
        } else {
            String serverMessage = ApiError.getErrorMessage(error);
            fragment.activity.showErrorDialog(serverMessage, false);
        }
        // Tracker gets Retrofit's own message, which may differ from the text shown in the dialog.
        String retrofitMessage = error.getMessage();
        Tracker.getInstance().trackActionForResetPassword(false, retrofitMessage);
    }
}
