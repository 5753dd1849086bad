/*
 * Runs once the member profile reloads after a successful email save. It writes the new address
 * into the returned member, the session profile, the fragment's savedEmail and the email field. It
 * then either hands off to updateLogonId with true or shows the success message.
 */
package app.staples.mobile.cfa.notify;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class EmailSaveCardUpdateListener
  implements CardUpdateListener
{

  final EmailSaveCallback parent;

  EmailSaveCardUpdateListener(EmailSaveCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onCardUpdated(Member member, String firstCardLastDigits) {
    member.setEmailAddress(this.parent.email);

    SessionManager.setProfileEmail(this.parent.email);
    this.parent.owner.savedEmail = this.parent.email;
    this.parent.owner.emailField.setText(this.parent.email);
    this.parent.owner.emailField.clearFocus();
    // The return skips the success message; updateLogonId gets true to mark the email step as
    // done.
    if (this.parent.owner.usernameChanged) {
      this.parent.owner.updateLogonId(this.parent.target, true);
      return;
    }
    // The field updates above run even without an activity; only the message and the indicator
    // need one.
    if (this.parent.owner.activity != null) {
      this.parent.owner.activity.showMessage(this.parent.owner.activity.getResources().getString(R.string.email_address_update_success), false);
      this.parent.owner.activity.hideProgressIndicator();
    }
  }
}
