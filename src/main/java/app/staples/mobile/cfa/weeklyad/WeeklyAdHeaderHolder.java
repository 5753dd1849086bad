/*
 * Holds the list header's ViewPager in a static field so that WeeklyAdAdapter.onPageSelected can
 * reach it.
 */
package app.staples.mobile.cfa.weeklyad;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.staples.R;

public final class WeeklyAdHeaderHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so each new header holder overwrites it and only the latest pager is reachable.
     */
    public static ViewPager pager;

    public WeeklyAdHeaderHolder(View itemView) {
        super(itemView);
        pager = (ViewPager) itemView.findViewById(R.id.pager);
    }
}
