/*
 * Runs once the member profile reloads after a successful username-only update. It writes the
 * requested username into the member, the session profile, savedUserName and the username field.
 * It then shows one of three messages chosen from usernameChanged and isUsername, and calls
 * onUsernameUpdated only when both are set. The progress indicator is hidden unconditionally at
 * the end.
 */
package app.staples.mobile.cfa.notify;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class UsernameOnlyCardUpdateListener
  implements CardUpdateListener
{

  final UsernameOnlyCallback parent;

  UsernameOnlyCardUpdateListener(UsernameOnlyCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onCardUpdated(Member member, String firstCardLastDigits)
  {
    member.setUserName(this.parent.username);

    SessionManager.setProfileUsername(this.parent.username);
    this.parent.owner.savedUserName = this.parent.username;
    this.parent.owner.usernameField.setText(this.parent.username);
    this.parent.owner.usernameField.clearFocus();
    // Worked case: with usernameChanged false and isUsername true, none of the three branches
    // match, so the fields are updated without any message.
    if ((this.parent.owner.usernameChanged) && (this.parent.isUsername)) {
      NotifyPrefsFragment.onUsernameUpdated(this.parent.owner);
      this.parent.owner.activity.showMessage(this.parent.owner.activity.getResources().getString(R.string.email_username_update_success), false);

    }
    else if ((!this.parent.owner.usernameChanged) && (!this.parent.isUsername)) {
      this.parent.owner.activity.showMessage(this.parent.owner.activity.getResources().getString(R.string.username_update_success), false);
    } else if ((this.parent.owner.usernameChanged) && (!this.parent.isUsername)) {
      this.parent.owner.activity.showMessage(this.parent.owner.activity.getResources().getString(R.string.email_failure_username_success), false);
    }
    this.parent.owner.activity.hideProgressIndicator();
  }
}
