/*
 * Click handler for a personal-feed entry on ProductsFragment. It sends its construction-time
 * tracking action to the Tracker, then navigates through MainActivity to the given title and URL.
 */
package app.staples.mobile.cfa.catalog;

import android.view.View;

import app.staples.mobile.cfa.MainActivity;

import com.talterel.mobile.common.analytics.Tracker;

final class PersonalFeedClickListener2 implements View.OnClickListener {
    final ProductsFragment fragment;
    final String trackingAction;
    final String title;
    final String url;

    PersonalFeedClickListener2(ProductsFragment fragment, String trackingAction, String title, String url) {
        this.fragment = fragment;
        this.trackingAction = trackingAction;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        // Tracking comes first, so the action is recorded before navigation starts.
        Tracker.getInstance().trackActionForPersonalFeed(trackingAction);
        activity.navigateTo(title, url, false);
    }
}
