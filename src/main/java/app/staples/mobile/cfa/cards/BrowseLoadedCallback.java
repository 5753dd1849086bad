/*
 * Receives a loaded daily-deal browse result, caches it in DailyDeals where other code can read
 * it, and asks the adapter to bind it. If that bind returns zero, the card is sent back for a
 * retry.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.MainActivity;

import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import com.talterel.mobile.configurator.model.Cards;

final class BrowseLoadedCallback implements DailyDealsCallback {
    final /*synthetic*/ HomeCardsAdapter outer;
    final /*synthetic*/ Cards cards;

    BrowseLoadedCallback(HomeCardsAdapter this_outer, Cards cards) {
        
        this.outer = this_outer;
        this.cards = cards;
    }

    public final void onBrowseLoaded(Browse b) {
        // Nothing is cached or bound when the adapter's context is null.
        if (((MainActivity) this.outer.context) != null) {
            DailyDeals.currentBrowse = b;
            if (this.outer.bindDailyDeal(b) == 0) {
                this.outer.retryCard(this.cards);
            }
        }
    }
}
