/*
 * Runs the same post-login cleanup as the startup listeners but is built from the activity alone.
 * It resets the session, clears the cached clearance products, refreshes the home cards when they
 * are shown and replays the current intent. It then shows a password change or the sign-in dialog,
 * depending on the error codes in anError.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;

import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class MainActivity$9
  implements CardUpdateListener
{
  final MainActivity activity;

  MainActivity$9(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCardUpdated(Member aMember, String anError)
  {
    MainActivity.resetSession(this.activity);
    DailyDeals.setClearanceProducts(null);
    Fragment fragment = this.activity.getCurrentFragment();
    if ((fragment instanceof HomeFragment)) {
      ((HomeFragment)fragment).refreshCards();
    }
    this.activity.onNewIntent(this.activity.getIntent());
    if ((anError != null) && (anError.contains("_ERR_FORCE_PWD_ERROR"))) {
      this.activity.showForcePasswordChange();
    }
    if ((anError != null) && (anError.contains("_ERR_AUTHENTICATION_ERROR"))) {
      this.activity.showSignInDialog(true, "");
    }
  }
}
