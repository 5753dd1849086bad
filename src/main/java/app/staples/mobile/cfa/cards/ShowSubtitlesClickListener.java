/*
 * Expands a rewards card on click by showing its three subtitle lines and hiding the "more" text.
 */
package app.staples.mobile.cfa.cards;

import android.view.View;

final class ShowSubtitlesClickListener implements View.OnClickListener {
    final /*synthetic*/ HomeCardsAdapter outer;
    final /*synthetic*/ RewardsCardHolder holder;

    ShowSubtitlesClickListener(HomeCardsAdapter this_outer, RewardsCardHolder rewardsHolder) {
        this.outer = this_outer;
        this.holder = rewardsHolder;
    }

    public final void onClick(View v) {
        this.holder.subtitle1Text.setVisibility(View.VISIBLE);
        this.holder.subtitle2Text.setVisibility(View.VISIBLE);
        this.holder.subtitle3Text.setVisibility(View.VISIBLE);
        // Hiding the trigger makes the expansion one-way, since nothing here hides the subtitles
        // again.
        this.holder.moreText.setVisibility(View.GONE);
    }
}
