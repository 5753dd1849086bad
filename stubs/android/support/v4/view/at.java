// Stands for android.support.v4.view.MotionEventCompat under its obfuscated name: b(event, axis) is
// getAxisValue (axis 0 is x, 1 is y), handing on to the framework's MotionEvent.
package android.support.v4.view;

import android.view.MotionEvent;

public final class at {
    private at() {
    }

    /** getAxisValue */
    public static float b(MotionEvent event, int axis) {
        return event.getAxisValue(axis);
    }
}
