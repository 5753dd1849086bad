/*
 * Handles the reply to an email-save request from NotifyPrefsFragment. On success it reloads the
 * member profile and hands off to EmailSaveCardUpdateListener, which reads email and target back
 * from this object. On failure it either continues with the logon-id update or reports the
 * failure.
 */
package app.staples.mobile.cfa.notify;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class EmailSaveCallback
  implements Callback
{

  final String email;
  final String target;
  final NotifyPrefsFragment owner;

  EmailSaveCallback(NotifyPrefsFragment owner, String email, String target)
  {
    this.owner = owner;
    this.email = email; this.target = target;
  }

  @Override
  public final void success(Object success, Response response) {
    new SessionManager().loadMemberProfile(new EmailSaveCardUpdateListener(this));
  }

  @Override
  public final void failure(RetrofitError error) {
    // Without an activity the error is neither logged nor shown.
    if (this.owner.activity != null) {
      com.crittercism.app.Crittercism.logHandledException(error);
      // A pending username change still goes through updateLogonId, with false marking the email
      // step as failed; this branch does not hide the progress indicator itself.
      if (this.owner.usernameChanged) {
        this.owner.updateLogonId(this.target, false);
      } else {
        this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.email_address_update_failure), false);
        this.owner.activity.hideProgressIndicator();
      }
    }
  }
}
