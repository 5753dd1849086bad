/*
 * Runs once the member profile has reloaded after a Nephos re-login. It resets the session, clears
 * the cached clearance products, refreshes the home cards when that screen is current and replays
 * the activity's current intent. The error string then decides what is shown. The two checks are
 * independent, so an error containing both codes opens both the forced password change and the
 * sign-in dialog.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;

import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class MainActivity$8$1$1
  implements CardUpdateListener
{
  final MainActivity$8$1 parent;

  MainActivity$8$1$1(MainActivity$8$1 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onCardUpdated(Member aMember, String anError)
  {
    MainActivity.resetSession(this.parent.task.activity);
    DailyDeals.setClearanceProducts(null);
    Fragment fragment = this.parent.task.activity.getCurrentFragment();
    if ((fragment instanceof HomeFragment)) {
      ((HomeFragment)fragment).refreshCards();
    }
    this.parent.task.activity.onNewIntent(this.parent.task.activity.getIntent());
    if ((anError != null) && (anError.contains("_ERR_FORCE_PWD_ERROR"))) {
      this.parent.task.activity.showForcePasswordChange();
    }
    if ((anError != null) && (anError.contains("_ERR_AUTHENTICATION_ERROR"))) {
      this.parent.task.activity.showSignInDialog(true, "");
    }
  }
}
