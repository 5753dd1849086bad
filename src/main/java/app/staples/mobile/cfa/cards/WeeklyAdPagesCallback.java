/*
 * Receives a store's weekly ad pages, caches them in DailyDeals and has the adapter bind them. On
 * failure it either searches for stores again with the fixed zip code or retries the weekly ad
 * card.
 */
package app.staples.mobile.cfa.cards;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.weeklyad.WeeklyAdPages;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class WeeklyAdPagesCallback implements Callback {
    final /*synthetic*/ HomeCardsAdapter outer;

    WeeklyAdPagesCallback(HomeCardsAdapter this_outer) {
      
        this.outer = this_outer;
    }

    public final void success(Object serverSuccess, Response response) {
        List pages = ((WeeklyAdPages) serverSuccess).getPages();
        DailyDeals.pages = pages;
        this.outer.bindWeeklyAdPages(pages);
    }

    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // Which branch runs depends on the adapter's weeklyAdVisible flag at the moment of
        // failure.
        if (this.outer.weeklyAdVisible) {
            this.outer.searchEasyOpenStores("01702");
        } else {
            this.outer.retryCard(this.outer.weeklyAdCard);
        }
    }
}
