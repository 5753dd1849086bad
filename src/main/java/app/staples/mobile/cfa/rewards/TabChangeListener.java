package app.staples.mobile.cfa.rewards;

import android.view.View;
import android.widget.TabHost;

/**
 * Shows only the button that matches the chosen tab: enroll for "CREATE NEW", link for "LINK
 * EXISTING". These ids must match the tab tags set in onCreateView, and any other id leaves both
 * buttons unchanged.
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {
    final RewardsEnrollFragment fragment;

    TabChangeListener(RewardsEnrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabChanged(String tabId) {
        if (tabId.equals("CREATE NEW")) {
            this.fragment.enrollButton.setVisibility(View.VISIBLE);
            this.fragment.linkButton.setVisibility(View.GONE);
        } else if (tabId.equals("LINK EXISTING")) {
            this.fragment.linkButton.setVisibility(View.VISIBLE);
            this.fragment.enrollButton.setVisibility(View.GONE);
        }
    }
}
