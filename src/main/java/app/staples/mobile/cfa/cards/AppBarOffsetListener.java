/*
 * Switches the action bar between the collapsed and normal home configurations as the home app bar
 * scrolls.
 */
package app.staples.mobile.cfa.cards;

import android.support.design.widget.AppBarLayout;

import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final HomeFragment owner;

    AppBarOffsetListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only a full collapse counts: with range 200, offset -200 gives 0 (HOME_COLLAPSE), while
        // -150 keeps HOME.
        if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
            ActionBar.getInstance().setConfig(PageType.HOME_COLLAPSE);
        } else {
            ActionBar.getInstance().setConfig(PageType.HOME);
        }
    }
}
