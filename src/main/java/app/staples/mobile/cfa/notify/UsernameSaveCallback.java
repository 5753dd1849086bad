/*
 * Handles the reply to a username save. On success it records the new username in the account
 * manager and refreshes stored fingerprint credentials when fingerprint sign-in is on. It then
 * signs in again with the new name and the cached password, passing UsernameSaveCardUpdateListener
 * as the result listener. On failure it picks a message from usernameChanged, isUsername and
 * whether the server reported a conflict.
 */
package app.staples.mobile.cfa.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.account.AccountManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.channel.model.ApiError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class UsernameSaveCallback
  implements Callback
{

  final String username;
  final boolean isUsername;
  final NotifyPrefsFragment owner;

  UsernameSaveCallback(NotifyPrefsFragment owner, String username, boolean isUsername)
  {
    this.owner = owner;
    this.username = username; this.isUsername = isUsername;
  }

  @Override
  public final void success(Object success, Response response) {
    SharedPreferences prefs = this.owner.activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);

    this.owner.activity.accountManager.setUsername(this.username);

    // This is the same key that FingerprintToggleListener writes; it defaults to false when it has
    // never been set.
    boolean fingerprintEnabled = prefs.getBoolean("fingerprint_preferences", false);

    // Credentials are saved again only when the device has a sensor and the opt-in is stored.
    if ((AppUtils.hasFingerprintSensor(this.owner.activity)) && (fingerprintEnabled)) {
      this.owner.activity.accountManager.saveFingerprintCredentials();
    }

    this.owner.activity.accountManager.signInNephos(this.username, AccountManager.getCachedPassword(), new UsernameSaveCardUpdateListener(this));
  }

  @Override
  public final void failure(RetrofitError error) {
    if (this.owner.activity != null) {
      boolean invalidError = false;

      // A "409 Conflict" response means the requested username is already taken
      String errorMessage = ApiError.getErrorMessage(error);
      // Worked case: a message holding both "409" and "Conflict" sets invalidError, while one
      // holding only one of them does not; a null or empty message is skipped by TextUtils.isEmpty
      // before either contains call.
      if ((!TextUtils.isEmpty(errorMessage)) && (errorMessage.contains("409")) && (errorMessage.contains("Conflict"))) {
        invalidError = true;
      }

      com.crittercism.app.Crittercism.logHandledException(error);

      // Here, usernameChanged false with isUsername true matches neither inner test, so only the
      // indicator is hidden.
      if ((this.owner.usernameChanged) || (this.isUsername)) {
        if ((this.owner.usernameChanged) && (this.isUsername))
        {
          if (invalidError) {
            this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_success_username_exists), false);
          }
          else this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_success_username_failure), false);

        }
        else if ((this.owner.usernameChanged) && (!this.isUsername)) {
          this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_username_failure), false);
        }

      }
      else if (ApiError.getErrorMessage(error).toLowerCase().contains(this.owner.activity.getResources().getString(R.string.verify_error_string).toLowerCase()))
        this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.duplicate_username), false);
      else if (invalidError)
        this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.duplicate_username_error), false);
      else {
        // When both flags are false, the verify_error_string match is tested before invalidError,
        // so an error matching both shows duplicate_username.
        this.owner.activity.showMessage(ApiError.getErrorMessage(error), false);
      }

      this.owner.activity.hideProgressIndicator();
    }
  }
}
