/*
 * Receives the daily-deals result, or null when the request failed.
 */
package app.staples.mobile.cfa.cards;

import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;

public interface DailyDealsCallback {
    public void onBrowseLoaded(Browse browse);
}
