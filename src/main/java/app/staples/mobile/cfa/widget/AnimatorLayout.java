/*
 * A LinearLayout that can be placed at a fraction of its own width or height, through setters
 * named for an ObjectAnimator's xFraction and yFraction properties.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnimatorLayout extends LinearLayout {

    public AnimatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimatorLayout(Context context) {
        this(context, null, 0);
    }

    // Position the view at a fraction of its own width or height.
    public void setXFraction(float fraction) {
        int w = getWidth();
        // Before the first layout the width is 0, so the call does nothing; for example, 0.5 with
        // width 300 sets x to 150.
        if (w > 0) {
            setX(fraction * w);
        }
    }

    public void setYFraction(float fraction) {
        int h = getHeight();
        if (h > 0) {
            setY(fraction * h);
        }
    }
}
