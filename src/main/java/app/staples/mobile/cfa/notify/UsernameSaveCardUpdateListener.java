/*
 * Runs after the sign-in that follows a successful username save. It takes the username from the
 * session's user profile rather than from the requested value, then updates savedUserName and the
 * username field. It shows one of three messages chosen from usernameChanged and isUsername, and
 * calls onUsernameUpdated only when both are set.
 */
package app.staples.mobile.cfa.notify;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

final class UsernameSaveCardUpdateListener
  implements CardUpdateListener
{

  final UsernameSaveCallback parent;

  UsernameSaveCardUpdateListener(UsernameSaveCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onCardUpdated(Member member, String firstCardLastDigits) {
    // Without session user details or a profile, the fields are left as they were and only the
    // progress indicator is hidden.
    if ((SessionManager.getUserDetails() != null) && (SessionManager.getUserDetails().getUserProfile() != null)) {
      UserProfile profile = SessionManager.getUserDetails().getUserProfile();

      this.parent.owner.savedUserName = profile.getUsername();

      this.parent.owner.usernameField.setText(this.parent.owner.savedUserName);
      this.parent.owner.usernameField.clearFocus();
      // Worked case: with usernameChanged false and isUsername true, no branch matches, so the
      // field is refreshed without a message.
      if ((this.parent.owner.usernameChanged) && (this.parent.isUsername)) {
        NotifyPrefsFragment.onUsernameUpdated(this.parent.owner);
        this.parent.owner.activity.showMessage(this.parent.owner.activity.getResources().getString(R.string.email_username_update_success), false);

      }
      else if ((!this.parent.owner.usernameChanged) && (!this.parent.isUsername)) {
        this.parent.owner.activity.showMessage(this.parent.owner.activity.getResources().getString(R.string.username_update_success), false);
      }
      else if ((this.parent.owner.usernameChanged) && (!this.parent.isUsername)) {
        this.parent.owner.activity.showMessage(this.parent.owner.activity.getResources().getString(R.string.email_failure_username_success), false);
      }

      this.parent.owner.activity.hideProgressIndicator();
    } else {
      this.parent.owner.activity.hideProgressIndicator();
    }
  }
}
