/*
 * Click handler that shows or hides a detail text view and swaps a pair of icons to match: the
 * collapse icon is visible while the detail shows, and the expand icon while it is hidden.
 */
package app.staples.mobile.cfa.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SectionToggleListener implements View.OnClickListener {
    final TextView detailView;
    final ImageView expandIcon;
    final ImageView collapseIcon;
    final BrpLearnMoreFragment section;

    /**
     * The parameters list collapseIcon before expandIcon, so callers must pass the icons in that
     * order.
     */
    SectionToggleListener(BrpLearnMoreFragment section, TextView detailView, ImageView collapseIcon, ImageView expandIcon) {
        this.section = section;
        this.detailView = detailView;
        this.collapseIcon = collapseIcon;
        this.expandIcon = expandIcon;
    }

    @Override
    public final void onClick(View v) {
        // The detail view's visibility is the only state; anything other than VISIBLE, such as
        // GONE or INVISIBLE, counts as collapsed and is expanded.
        if (this.detailView.getVisibility() == View.VISIBLE) {
            this.detailView.setVisibility(View.GONE);
            this.collapseIcon.setVisibility(View.GONE);
            this.expandIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.detailView.setVisibility(View.VISIBLE);
        this.collapseIcon.setVisibility(View.VISIBLE);
        this.expandIcon.setVisibility(View.GONE);
    }
}
