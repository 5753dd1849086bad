/*
 * Finishes startup after the member profile has loaded when no Nephos re-login takes place. It
 * resets the session, drops the cached clearance products, refreshes the home cards when the home
 * fragment is current and handles the activity's intent again. It then maps error codes in anError
 * to a forced password change, the sign-in dialog, or both.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;

import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class MainActivity$8$2
  implements CardUpdateListener
{
  final MainActivity$8 task;

  MainActivity$8$2(MainActivity$8 task)
  {
    this.task = task;
  }
  
  @Override
  public final void onCardUpdated(Member aMember, String anError)
  {
    MainActivity.resetSession(this.task.activity);
    DailyDeals.setClearanceProducts(null);
    Fragment fragment = this.task.activity.getCurrentFragment();
    if ((fragment instanceof HomeFragment)) {
      ((HomeFragment)fragment).refreshCards();
    }
    this.task.activity.onNewIntent(this.task.activity.getIntent());
    if ((anError != null) && (anError.contains("_ERR_FORCE_PWD_ERROR"))) {
      this.task.activity.showForcePasswordChange();
    }
    if ((anError != null) && (anError.contains("_ERR_AUTHENTICATION_ERROR"))) {
      this.task.activity.showSignInDialog(true, "");
    }
  }
}
