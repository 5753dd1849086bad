package app.staples.mobile.cfa.rewards;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    final RewardsEnrollFragment fragment;

    TabChangeListener(RewardsEnrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabChanged(String tabId) {
        if (tabId.equals("CREATE NEW")) {
            this.fragment.enrollButton.setVisibility(0);
            this.fragment.linkButton.setVisibility(8);
        } else if (tabId.equals("LINK EXISTING")) {
            this.fragment.linkButton.setVisibility(0);
            this.fragment.enrollButton.setVisibility(8);
        }
    }
}
