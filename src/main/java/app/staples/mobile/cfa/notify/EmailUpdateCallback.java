/*
 * Typed callback for an email update whose reply carries a UserProfile. Unlike EmailSaveCallback,
 * it stores the returned profile in the session directly instead of reloading the member profile.
 * On success it updates savedEmail and the field, then either runs updateLogonId or shows a
 * success message. Failure takes the same branches as EmailSaveCallback.
 */
package app.staples.mobile.cfa.notify;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class EmailUpdateCallback
  implements Callback<UserProfile>
{

  final String email;
  final String target;
  final NotifyPrefsFragment owner;

  EmailUpdateCallback(NotifyPrefsFragment owner, String email, String target)
  {
    this.owner = owner;
    this.email = email; this.target = target;
  }

  @Override
  public final void success(UserProfile success, Response response) {
    // A null body skips every profile and field update; only the progress indicator is hidden
    // below, and no message is shown.
    if (success != null) {
      SessionManager.setUserProfile(success);
      this.owner.savedEmail = this.email;
      this.owner.emailField.setText(this.email);
      this.owner.emailField.clearFocus();
      // Returning here skips the final hideProgressIndicator call, so this method leaves the
      // indicator showing while updateLogonId runs.
      if (this.owner.usernameChanged) {
        this.owner.updateLogonId(this.target, true);
        return;
      }
      if (this.owner.activity != null) {
        this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_address_update_success), false);
      }
    }

    if (this.owner.activity != null) {
      this.owner.activity.hideProgressIndicator();
    }
  }

  @Override
  public final void failure(RetrofitError error) {
    if (this.owner.activity != null) {
      com.crittercism.app.Crittercism.logHandledException(error);
      if (this.owner.usernameChanged) {
        this.owner.updateLogonId(this.target, false);
      } else {
        this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_address_update_failure), false);
        this.owner.activity.hideProgressIndicator();
      }
    }
  }
}
