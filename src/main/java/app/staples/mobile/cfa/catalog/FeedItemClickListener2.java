/*
 * Opens a personal-feed item from a FeedItemHolder. On click it first reports the fragment's
 * current feed tracking action to the Tracker, then has MainActivity navigate to the title and URL
 * given at construction.
 */
package app.staples.mobile.cfa.catalog;

import android.view.View;

import app.staples.mobile.cfa.MainActivity;

import com.talterel.mobile.common.analytics.Tracker;

final class FeedItemClickListener2 implements View.OnClickListener {
    final FeedItemHolder holder;
    final String title;
    final String url;

    FeedItemClickListener2(FeedItemHolder holder, String title, String url) {
        this.holder = holder;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's activity must be a MainActivity for this cast to succeed.
        MainActivity activity = (MainActivity) holder.fragment.getActivity();
        Tracker.getInstance().trackActionForPersonalFeed(
                holder.fragment.feedTrackingAction);
        activity.navigateTo(title, url, false);
    }
}
