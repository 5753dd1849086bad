/*
 * Handles the reply to a username-only update. Success reloads the member profile and lets
 * UsernameOnlyCardUpdateListener apply the new name. Failure logs the error and picks a message
 * from the fragment's usernameChanged flag and this callback's isUsername flag.
 */
package app.staples.mobile.cfa.notify;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.channel.model.ApiError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class UsernameOnlyCallback
  implements Callback
{

  final String username;
  final boolean isUsername;
  final NotifyPrefsFragment owner;

  UsernameOnlyCallback(NotifyPrefsFragment owner, String username, boolean isUsername)
  {
    this.owner = owner;
    this.username = username; this.isUsername = isUsername;
  }

  @Override
  public final void success(Object success, Response response) {
    new SessionManager().loadMemberProfile(new UsernameOnlyCardUpdateListener(this));
  }

  @Override
  public final void failure(RetrofitError error) {
    if (this.owner.activity != null) {
      com.crittercism.app.Crittercism.logHandledException(error);
      // Worked case: with usernameChanged false and isUsername true, this branch is entered but
      // neither inner test matches, so no message is shown and only the indicator is hidden.
      if ((this.owner.usernameChanged) || (this.isUsername)) {
        if ((this.owner.usernameChanged) && (this.isUsername))
          this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_success_username_failure), false);
        else if ((this.owner.usernameChanged) && (!this.isUsername)) {
          this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_username_failure), false);
        }
      }
      else if (ApiError.getErrorMessage(error).toLowerCase().contains(this.owner.activity.getResources().getString(R.string.verify_error_string).toLowerCase()))
        this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.duplicate_username), false);
      else {
        // Reached only when both flags are false. An error containing the verify_error_string
        // resource, compared case-insensitively, maps to the duplicate-username message; any other
        // error text is shown as is.
        this.owner.activity.showMessage(ApiError.getErrorMessage(error), false);
      }

      // Every branch reaches this line, so the indicator is hidden whenever an activity exists.
      this.owner.activity.hideProgressIndicator();
    }
  }
}
