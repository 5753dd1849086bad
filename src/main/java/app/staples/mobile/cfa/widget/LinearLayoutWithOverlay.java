/*
 * LinearLayout that intercepts touch events while overlayActive is true, so its children receive
 * none and an optional listener is notified instead. setOverlayActive keeps the visibility of the
 * optional overlay view in step with the flag.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout which can show an overlay view and swallow touches while the overlay is active.
 */
public class LinearLayoutWithOverlay extends LinearLayout {
    View overlayView;
    public boolean overlayActive = false;

    public LinearLayoutWithOverlay(final Context context) {
        super(context);
    }

    public LinearLayoutWithOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutWithOverlay(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The flag changes even when no overlay view is set. setOverlayView alone does not update
     * visibility, so call this afterwards to sync it.
     */
    public final void setOverlayActive(final boolean whether) {
        if(overlayView != null) overlayView.setVisibility(whether ? View.VISIBLE : View.GONE);
        overlayActive = whether;
    }

    // Called when a touch is swallowed while the overlay is active
    OnClickListener swallowedClickListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener runs from the interception check, not on a completed click. Returning true
        // takes the gesture away from the children.
        if(overlayActive) {
            if(swallowedClickListener != null) {
                swallowedClickListener.onClick(this);
            }
            return true;
        } else {
            return false;
        }
    }

    public void setOverlayView(View v) {
        overlayView = v;
    }

    public void setOnSwallowedClickListener(OnClickListener c) {
        swallowedClickListener = c;
    }
}
