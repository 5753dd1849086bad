/*
 * Drives the daily deal holder's countdown display. Each one-second tick writes the formatted
 * remaining time and keeps the layout visible, and finishing hides the layout.
 */
package app.staples.mobile.cfa.cards;

import android.os.CountDownTimer;
import android.view.View;

import app.staples.mobile.cfa.util.AppUtils;

final class RewardExpiryTimerAlt extends CountDownTimer {
    final /*synthetic*/ HomeCardsAdapter outer;

    RewardExpiryTimerAlt(HomeCardsAdapter this_outer, long millisInFuture) {
      
        // Ticks every 1000 ms, and millisInFuture sets when onFinish runs.
        super(millisInFuture, 1000);
        this.outer = this_outer;
    }

    public void onTick(long millisUntilFinished) {
        outer.dailyDealsHolder.timeRemainingLayout.setVisibility(View.VISIBLE);
        outer.dailyDealsHolder.timeRemainingText.setText(AppUtils.formatTimeRemaining(millisUntilFinished, outer.context));
    }

    public void onFinish() {
        outer.dailyDealsHolder.timeRemainingLayout.setVisibility(View.GONE);
    }
}
