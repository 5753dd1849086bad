/*
 * Stand-in for the ViewBadger library's BadgeView (com.readystatesoftware.viewbadger.BadgeView):
 * a small coloured label put over the top right corner of a tab of a TabWidget; toggle() shows or hides it.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, TabWidget target, int index) {
        super(context);
        background.setCornerRadius(20);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        setVisibility(View.GONE);
        View tab = target.getChildTabViewAt(index);
        if (tab instanceof ViewGroup) {
            // a layer over the whole tab, with the badge in its top right corner: a later badge
            // covers an earlier one
            FrameLayout layer = new FrameLayout(context);
            ((ViewGroup) tab).addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layer.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void toggle() {
        setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
