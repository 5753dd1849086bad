/*
 * Counts down to a deadline once per second. While ticking it shows the daily deal holder's
 * time-remaining text, and it hides that layout when finished.
 */
package app.staples.mobile.cfa.cards;

import android.os.CountDownTimer;
import android.view.View;

import app.staples.mobile.cfa.util.AppUtils;

final class RewardExpiryTimer extends CountDownTimer {
  final /*synthetic*/ HomeCardsAdapter outer;

  RewardExpiryTimer(HomeCardsAdapter this_outer, long millisInFuture) {
    // The second argument is the tick interval in milliseconds, so onTick runs about every 1000
    // ms.
    super(millisInFuture, 1000);
    this.outer = this_outer;
  }

  public void onTick(long millisUntilFinished) {
    outer.dailyDealsHolder.timeRemainingLayout.setVisibility(View.VISIBLE);
    String tr = AppUtils.formatTimeRemaining(
        millisUntilFinished,
        outer.context
    );
    outer.dailyDealsHolder.timeRemainingText.setText(tr);
  }

  public void onFinish() {
    outer.dailyDealsHolder.timeRemainingLayout.setVisibility(View.GONE);
  }
}
