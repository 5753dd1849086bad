/*
 * Removes the given card from the adapter's cards list and tells the adapter that its data
 * changed.
 */
package app.staples.mobile.cfa.cards;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.configurator.model.Cards;

final class RemoveCardTask implements Runnable {
    final /*synthetic*/ HomeCardsAdapter outer;
    final /*synthetic*/ Cards cards;

    RemoveCardTask(HomeCardsAdapter this_outer, Cards cards) {
      
        this.outer = this_outer;
        this.cards = cards;
    }

    public final void run() {
        // Any exception from the removal or the refresh is logged as handled instead of escaping
        // run.
        try {
            outer.cards.remove(this.cards);
            outer.notifyDataSetChanged();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }
}
