/*
 * Recolors the two tab titles whenever the tab host switches: the selected tab turns red and the
 * other black, the same colors onCreateView applies at start. It depends on the tags signIn and
 * createAccount given to the tab specs, with sign-in as child 0 and create account as child 1 of
 * the tab widget.
 */
package app.staples.mobile.cfa.account;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.staples.R;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    final SignInPopUpFragment fragment;

    TabChangeListener(final SignInPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabChanged(final String tabId) {
        // Any other tag leaves both colors unchanged.
        if (tabId.equals("signIn")) { //Resetting the color of created Tab widgets
            final TabWidget tabWidget = this.fragment.tabHost.getTabWidget();
            final View tabView1 = tabWidget.getChildAt(0);
            final View tabView2 = tabWidget.getChildAt(1);
            // Each indicator's title is the platform android.R.id.title view inside it.
            final TextView tv1 = (TextView) tabView1.findViewById(android.R.id.title);
            final TextView tv2 = (TextView) tabView2.findViewById(android.R.id.title);
            tv1.setTextColor(this.fragment.mainActivity.getResources().getColor(R.color.staples_red));
            tv2.setTextColor(this.fragment.mainActivity.getResources().getColor(R.color.staples_black));
        } else if (tabId.equals("createAccount")) {
            final TabWidget tabWidget = this.fragment.tabHost.getTabWidget();
            final View tabView1 = tabWidget.getChildAt(0);
            final View tabView2 = tabWidget.getChildAt(1);
            final TextView tv1 = (TextView) tabView1.findViewById(android.R.id.title);
            final TextView tv2 = (TextView) tabView2.findViewById(android.R.id.title);
            tv1.setTextColor(this.fragment.mainActivity.getResources().getColor(R.color.staples_black));
            tv2.setTextColor(this.fragment.mainActivity.getResources().getColor(R.color.staples_red));

        }
    }
}
